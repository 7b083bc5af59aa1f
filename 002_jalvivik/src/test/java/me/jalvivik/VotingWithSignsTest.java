/*
 * Drives the VotingWithSigns plug-in through console lines and checks what the server prints and
 * what it keeps in its config. A voting sign is written as VoteN||0|, and its number N picks both
 * the count vws.VoteN and the place vws.signs.locations.VoteN. Each test starts from an empty temp
 * folder and a newly loaded plug-in. run clears the captured output first, so each assertion sees
 * only the output of its own lines.
 */
package me.jalvivik;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs this edition under the stand-in server, from its own classes and plugin.yml, as console lines. */
class VotingWithSignsTest {

	/**
	 * A new empty folder per test, so no config carries over between tests.
	 */
	@TempDir
	File folder;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;
	private VotingWithSigns plugin;

	@BeforeEach
	void start() throws Exception {
		// Autoflush in UTF-8, so the § colour codes survive toString("UTF-8").
		server = new Server(folder, new PrintStream(out, true, "UTF-8"));
		// config.yml is on disk by the time this returns, because the first test reads it straight
		// away.
		plugin = (VotingWithSigns) server.load(getClass().getClassLoader());
	}

	private String run(String... lines) throws Exception {
		// After clearing, an empty result means the lines printed nothing.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	@Test
	void firstStartSeedsTheConfigAndARestartKeepsCountsPlacesAndVoters() throws Exception {
		// Reads the saved file, not the in-memory config.
		FileConfiguration saved = new FileConfiguration();
		saved.load(new File(folder, "plugins/VotingWithSigns/config.yml"));
		// Slots 1 to 10 are seeded with a count of "0" and a place of world,0,0,0, which later
		// assertions treat as "not placed".
		for (int i = 1; i <= 10; i++) {
			assertEquals("0", saved.getString("vws.Vote" + i));
			assertEquals("world,0,0,0", saved.getString("vws.signs.locations.Vote" + i));
		}
		// A single placeholder entry, so one vote later makes two entries.
		assertEquals(Arrays.asList("uuids end up going here"), saved.getStringList("uuids"));

		// This records the sign at 1,64,1 as slot 2, and bob votes on it.
		run("op alice", "alice place 1 64 1 Vote2||0|", "bob click 1 64 1");
		// onDisable, then a new instance loads the saved config from the same folder.
		server.stop();
		plugin = (VotingWithSigns) server.load(getClass().getClassLoader());
		// bob's UUID is derived from his name, so it is unchanged after the restart.
		assertTrue(run("bob click 1 64 1").contains("[bob] §6[VWS]You have already voted!"));
		// carol raises the saved 1 to 2, so both the count and the place survived.
		assertTrue(run("carol click 1 64 1").contains("sign world,1,64,1: Vote2||2 Votes|"));
	}

	@Test
	void anOpOrAHolderOfVwsPlacePlacesAVotingSign() throws Exception {
		String shown = run("op alice", "alice place 1 64 1 Vote2||0|");
		// The sign keeps Vote2, and its third line becomes §9 followed by the count 0.
		assertTrue(shown.contains("[alice] §6[VWS] Voting sign placed!"));
		assertTrue(shown.contains("sign world,1,64,1: Vote2||§90 Votes|"));
		// The place goes under the slot named on the sign, in Utils.parseLoc's form.
		assertEquals("world,1,64,1", plugin.getConfig().getString("vws.signs.locations.Vote2"));
		// Holding vws.place is enough without op, and slot 10, the last seeded slot, is taken.
		assertTrue(run("perm dave vws.place", "dave place 2 64 2 Vote10||0|").contains("Vote10||§90 Votes|"));
		assertEquals("world,2,64,2", plugin.getConfig().getString("vws.signs.locations.Vote10"));
	}

	@Test
	void placingWithoutPermissionBlanksTheSignAndOtherTextIsLeftAlone() throws Exception {
		String refused = run("bob place 1 64 1 Vote3||0|");
		assertTrue(refused.contains("[bob] §6[VWS] You don't have permission to place a voting sign!"));
		// Each of the four lines becomes a single space.
		assertTrue(refused.contains("sign world,1,64,1:  | | | "));
		// Slot 3 keeps its seeded place.
		assertEquals("world,0,0,0", plugin.getConfig().getString("vws.signs.locations.Vote3"));
		// A third line other than 0 leaves the sign as typed, with no message.
		assertEquals("sign world,2,64,2: Vote2||1|\n", run("op alice", "alice place 2 64 2 Vote2||1|"));
		// Vote11||0| is also left as typed.
		assertEquals("sign world,3,64,3: Vote11||0|\n", run("alice place 3 64 3 Vote11||0|"));
		// Slot 2's place was not recorded by either sign.
		assertEquals("world,0,0,0", plugin.getConfig().getString("vws.signs.locations.Vote2"));
	}

	@Test
	void aRightClickOnAPlacedSignCountsOneVoteAPlayer() throws Exception {
		run("op alice", "alice place 1 64 1 Vote2||0|", "alice place 2 64 2 Vote5||0|");
		String voted = run("bob click 1 64 1");
		assertTrue(voted.contains("[bob] §6[VWS]Your vote has been added!"));
		// The count is now 1, shown without the §9 code.
		assertTrue(voted.contains("sign world,1,64,1: Vote2||1 Votes|"));
		assertEquals(1, plugin.getConfig().getInt("vws.Vote2"));
		// The placeholder plus bob's UUID gives 2.
		assertEquals(2, plugin.getConfig().getStringList("uuids").size());
		// One vote per player across all signs.
		assertTrue(run("bob click 2 64 2").contains("[bob] §6[VWS]You have already voted!"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote5"));
	}

	@Test
	void signsThatWereNotPlacedThereTakeNoVotes() throws Exception {
		// Only the first sign is recorded; Vote2 and Vote7 without ||0| stay plain text.
		run("op alice", "alice place 1 64 1 Vote2||0|", "alice place 2 64 2 Vote2", "alice place 3 64 3 Vote7");
		// Votes go by recorded place, so these clicks print the sign unchanged and say nothing.
		assertEquals("sign world,2,64,2: Vote2|||\n", run("bob click 2 64 2"));
		assertEquals("sign world,3,64,3: Vote7|||\n", run("bob click 3 64 3"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote7"));
	}

	@Test
	void refreshZeroesTheCountsForgetsTheVotersAndThePlaces() throws Exception {
		run("op alice", "alice place 1 64 1 Vote2||0|", "bob click 1 64 1");
		// From a player, refresh confirms.
		assertEquals("[alice] §6[VWS] Voting with signs refresh\n", run("alice /vws refresh"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
		// The voter list becomes a single placeholder entry.
		assertEquals(Arrays.asList("uuids reset"), plugin.getConfig().getStringList("uuids"));
		assertEquals("world,0,0,0", plugin.getConfig().getString("vws.signs.locations.Vote2"));
		// There is no message, and the old 1 Votes remains: the place was cleared, so the click
		// counts nothing.
		assertEquals("sign world,1,64,1: Vote2||1 Votes|\n", run("bob click 1 64 1"));

		// Placing again records the place, and bob votes again because his UUID was dropped.
		run("alice place 1 64 1 Vote2||0|", "bob click 1 64 1");
		// From the console, refresh prints nothing.
		assertEquals("", run("vws refresh"));
		assertEquals(0, plugin.getConfig().getInt("vws.Vote2"));
		// From the console, the voter list ends up empty instead of holding a placeholder.
		assertEquals(Collections.emptyList(), plugin.getConfig().getStringList("uuids"));
		assertEquals("world,0,0,0", plugin.getConfig().getString("vws.signs.locations.Vote2"));
	}

	@Test
	void theCommandRefusesPlayersWithoutPermissionAndShowsItsUsage() throws Exception {
		// bob has neither op nor a granted permission, and is refused in §4.
		assertEquals("[bob] §4You do not have permission for this command.\n", run("bob /vws refresh"));
		// reset gets only the usage line, and that line names only refresh.
		assertEquals("[alice] /vws refresh\n", run("op alice", "alice /vws reset"));
	}
}
