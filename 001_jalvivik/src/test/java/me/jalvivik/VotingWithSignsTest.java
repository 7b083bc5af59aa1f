/*
 * Drives the VotingWithSigns plug-in through console lines and checks both what the server prints
 * and what the plug-in keeps in its config. JUnit gives each test a new temp folder, and start
 * loads a new plug-in into it, so no config carries over between tests. run empties the captured
 * output before feeding its lines, so each assertion sees only what those lines printed. An exact
 * assertEquals on that output also proves that no other message was sent.
 */
package me.jalvivik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs this edition under the stand-in server, from its own classes and plugin.yml, as console lines. */
class VotingWithSignsTest {

	/**
	 * JUnit makes a new empty folder per test, and the plug-in's data folder
	 * plugins/VotingWithSigns is created under it.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private VotingWithSigns plugin;

	@BeforeEach
	void start() throws Exception {
		// Autoflush in UTF-8, so the § colour codes come back intact through toString("UTF-8").
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
		// The first test reads config.yml right after this call, so the file is on disk once load
		// returns.
		plugin = (VotingWithSigns) server.load(getClass().getClassLoader());
	}

	private String run(String... lines) throws Exception {
		// Clearing first means the result holds only the output of these lines; a line that prints
		// nothing adds nothing, so an empty result means no reply at all.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void firstStartSeedsTheConfigAndARestartKeepsCountsPlacesAndVoters() throws Exception {
		// Reads the file on disk rather than getConfig(), so this checks what was saved and not
		// only what is held in memory.
		FileConfiguration saved = new FileConfiguration();
		saved.load(new File(folder, "plugins/VotingWithSigns/config.yml"));
		assertEquals("0", saved.getString("vws.order"));
		// Ten numbered slots are seeded, each with a count of "0" and a place of world,0,0,0.
		for (int i = 1; i <= 10; i++) {
			assertEquals("0", saved.getString("vws.Vote" + i));
			assertEquals("world,0,0,0", saved.getString("Sign" + i));
		}
		// The voter list starts with one placeholder entry, so a single vote later leaves two
		// entries.
		assertEquals(Arrays.asList("uuids end up going here"), saved.getStringList("uuids"));

		// alice gets op and writes Vote, which becomes sign 1; bob then votes on it once.
		run("op alice", "alice place 1 64 1 Vote", "bob click 1 64 1");
		// onDisable runs, then a new plug-in instance reads the saved config.yml from the same
		// folder, just as a restart would.
		server.stop();
		plugin = (VotingWithSigns) server.load(getClass().getClassLoader());
		// bob's UUID is derived from his name, so it matches the one stored before the restart.
		assertTrue(run("bob click 1 64 1").contains("[bob] §6[VWS]You have already voted!"));
		// carol's vote raises bob's saved 1 to 2, so both the count and the place survived.
		assertTrue(run("carol click 1 64 1").contains("sign world,1,64,1: Vote 1||2 Votes|"));
		// The next sign gets the number 2, so the numbering survived as well.
		assertTrue(run("alice place 2 64 2 Vote").contains("sign world,2,64,2: Vote 2||§90 Votes|"));
	}

	@Test
	void anOpWritingVoteGetsTheNextNumberedSign() throws Exception {
		String shown = run("op alice", "alice place 1 64 1 Vote", "alice place 2 64 2 Vote");
		assertTrue(shown.contains("[alice] §6[Vs] Voting sign placed!"));
		// Each printed sign is its place, then its four lines joined by |. A fresh sign reads Vote
		// N, a blank line, §9 with a count of 0, and a blank line.
		assertTrue(shown.contains("sign world,1,64,1: Vote 1||§90 Votes|"));
		assertTrue(shown.contains("sign world,2,64,2: Vote 2||§90 Votes|"));
		// The place is stored under SignN in the world,x,y,z form of Utils.parseLoc.
		assertEquals("world,1,64,1", plugin.getConfig().getString("Sign1"));
		assertEquals("world,2,64,2", plugin.getConfig().getString("Sign2"));
	}

	@Test
	void placingWithoutPermissionChangesNothingOrBlanksTheSign() throws Exception {
		// Without op, plain Vote stays as typed and nothing is said.
		assertEquals("sign world,1,64,1: Vote|||\n", run("bob place 1 64 1 Vote"));
		// The order stays 0, so this sign took no number.
		assertEquals(0, plugin.getConfig().getInt("vws.order"));
		// This text is refused instead: bob is told, and every line becomes a single space.
		String refused = run("bob place 2 64 2 Vote3||0|");
		assertTrue(refused.contains("[bob] §6[VWS] You don't have permission to place a voting sign!"));
		assertTrue(refused.contains("sign world,2,64,2:  | | | "));
		// The same text from an op is kept as typed, with no message.
		assertEquals("sign world,3,64,3: Vote1||0|\n", run("op alice", "alice place 3 64 3 Vote1||0|"));
	}

	@Test
	void aRightClickOnAPlacedSignCountsOneVoteAPlayer() throws Exception {
		run("op alice", "alice place 1 64 1 Vote", "alice place 2 64 2 Vote");
		String voted = run("bob click 1 64 1");
		assertTrue(voted.contains("[bob] §6[VWS]Your vote has been added!"));
		// The count goes from 0 to 1, and the §9 code is gone from the line.
		assertTrue(voted.contains("sign world,1,64,1: Vote 1||1 Votes|"));
		assertEquals(1, plugin.getConfig().getInt("vws.Vote1"));
		// The placeholder plus bob's UUID gives 2.
		assertEquals(2, plugin.getConfig().getStringList("uuids").size());
		// A player votes only once across all signs.
		assertTrue(run("bob click 2 64 2").contains("[bob] §6[VWS]You have already voted!"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
	}

	@Test
	void signsThatWereNotPlacedThereTakeNoVotes() throws Exception {
		// Signs 5 and 6 are hand-written as Vote 1 and Vote 3; they keep that text and no place is
		// recorded for them.
		run("op alice", "alice place 1 64 1 Vote", "alice place 5 64 5 Vote 1", "alice place 6 64 6 Vote 3");
		// The click changes nothing and says nothing, because votes go by recorded place, not by
		// text.
		assertEquals("sign world,5,64,5: Vote 1|||\n", run("bob click 5 64 5"));
		assertEquals("sign world,6,64,6: Vote 3|||\n", run("bob click 6 64 6"));
		// No sign stands at 7,64,7, so nothing at all is printed.
		assertEquals("", run("bob click 7 64 7"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote1"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote3"));
	}

	@Test
	void refreshZeroesTheCountsAndForgetsTheVotersAndThePlaces() throws Exception {
		run("op alice", "alice place 1 64 1 Vote", "bob click 1 64 1");
		// From the console, refresh prints nothing.
		assertEquals("", run("vws refresh"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote1"));
		// There is no message, and the sign still shows the 1 Votes it had before the refresh: its
		// place was forgotten, so the click counted nothing.
		assertEquals("sign world,1,64,1: Vote 1||1 Votes|\n", run("bob click 1 64 1"));
		// The numbering was kept, so this sign gets 2, and bob can vote again because the voters
		// were cleared.
		run("alice place 2 64 2 Vote", "bob click 2 64 2");
		assertEquals(1, plugin.getConfig().getInt("vws.Vote2"));
		// From a player, the command confirms.
		assertEquals("[alice] §6[VWS] Voting with signs refresh\n", run("alice /vws refresh"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
		// The voter list is replaced by a single placeholder.
		assertEquals(Arrays.asList("uuids reset"), plugin.getConfig().getStringList("uuids"));
		assertEquals("sign world,2,64,2: Vote 2||1 Votes|\n", run("bob click 2 64 2"));
	}

	@Test
	void resetAlsoRestartsTheNumbering() throws Exception {
		run("op alice", "alice place 1 64 1 Vote", "alice place 2 64 2 Vote", "bob click 2 64 2");
		assertEquals("[alice] §6[VWS] Voting with signs reset\n", run("alice /vws reset"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
		// dave has never voted, yet the click adds nothing, because the place was forgotten.
		assertEquals("sign world,2,64,2: Vote 2||1 Votes|\n", run("dave click 2 64 2"));
		// The numbering starts again at 1.
		assertTrue(run("alice place 3 64 3 Vote").contains("sign world,3,64,3: Vote 1||§90 Votes|"));
	}

	@Test
	void theCommandRefusesPlayersWithoutPermissionAndShowsItsUsage() throws Exception {
		// bob has no op and no granted permission, and is refused in §4.
		assertEquals("[bob] §4You do not have permission for this command.\n", run("bob /vws refresh"));
		// An unknown sub-command gets the usage line.
		assertEquals("[alice] /vws refresh|reset\n", run("op alice", "alice /vws clear"));
	}
}
