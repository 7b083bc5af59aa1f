// Stand-in for Bukkit's API, not the real server: what the server fires to the listeners.
package org.bukkit.event;

public abstract class Event {
}
