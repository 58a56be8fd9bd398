/*
 * Drives the plug-in end to end through the stub Server's console: each test passes console lines
 * and Runnables to run, then checks the printed text and the YAML member files written under
 * plugins/Teammanager/userdata, named by player UUID. Runnables change state between two lines,
 * such as a member's last login or a start time in Main.playtime. The input never says "stop", so
 * each run ends when the steps run out, and the plug-in is then disabled.
 */
package de.daltevel.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.daltevel.teammanager.main.Main;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StringReader;
import java.util.Arrays;
import java.util.Iterator;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the plug-in on the stand-in server's console, as plugin.yml and Main start it.
 */
public class TeammanagerTest
{
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Types the lines at the console and returns what it printed; a Runnable among them runs at its place. */
	private String run(Object... steps) throws Exception
	{
		Iterator<Object> next = Arrays.asList(steps).iterator();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The empty StringReader only satisfies the constructor; readLine is overridden to hand
		// out the steps, and its null at the end stops Server.run, which then disables the
		// plug-in.
		new Server(folder.getRoot(), new PrintStream(out, true, "UTF-8")).run(new BufferedReader(new StringReader(""))
		{
			@Override
			public String readLine()
			{
				while(next.hasNext())
				{
					Object step = next.next();
					// Server reads the next line only after it has handled the previous one, so a
					// Runnable runs exactly between the two lines around it.
					if(!(step instanceof Runnable)) return (String) step;
					((Runnable) step).run();
				}
				return null;
			}
		});
		return out.toString("UTF-8");
	}

	private File file(String name)
	{
		// Gives the same offline-mode UUID the stub gives a player of that name; it needs
		// Bukkit.server, which the last run leaves set.
		return new File(folder.getRoot(), "plugins/Teammanager/userdata/" + Bukkit.getOfflinePlayer(name).getUniqueId() + ".yml");
	}

	private FileConfiguration member(String name)
	{
		return YamlConfiguration.loadConfiguration(file(name));
	}

	private static String said(String name, String message)
	{
		return name + ": " + Main.prefix + message;
	}

	private static Runnable startedMinutesAgo(String name)
	{
		// 150000 ms is two and a half minutes back, and the tests expect this to be saved as 2
		// played minutes.
		return () -> Main.playtime.put(name, (int) System.currentTimeMillis() - 150000);
	}

	@Test
	public void addCreatesTheMemberAndTellsHoldersOfThePermission() throws Exception
	{
		// Only Alice, the op, is told; Bob and Carl lack the permission and print nothing.
		String out = run("join Alice", "op Alice", "join Bob", "join Carl", "Alice /tmadd Bob Mod");
		FileConfiguration bob = member("Bob");
		assertEquals(Arrays.asList("Bob", "Mod", 1, 0), Arrays.asList(bob.get("name"), bob.get("rank"), bob.get("timesconnected"), bob.get("minutesplayed")));
		assertTrue((bob.get("invited") + " " + bob.get("lastseen")).matches("(\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d:\\d\\d ?){2}"));
		assertEquals(said("Alice", "Alice fügt Bob zum Team hinzu.") + "\n", out);
	}

	@Test
	public void addRefusals() throws Exception
	{
		// After Bob is added come a missing rank, Bob without permission, Carl who never joined,
		// and bob in another case who is already a member; the console call is refused and prints
		// the plugin.yml usage.
		String out = run("join Alice", "op Alice", "join Bob", "Alice /tmadd Bob Mod", "Alice /tmadd Bob", "Bob /tmadd Alice Mod", "Alice /tmadd Carl Mod", "Alice /tmadd bob Admin", "/tmadd Bob Mod");
		assertTrue(out.contains(said("Alice", "Benutze: /tmadd Spieler Rang")));
		assertTrue(out.contains(said("Bob", "Du bist nicht befugt.")));
		assertTrue(out.contains(said("Alice", "Dieser Spieler ist nicht online.")));
		assertTrue(out.contains(said("Alice", "Dieser Spieler gehört schon zum Team.")));
		assertTrue(out.contains("CONSOLE: /tmadd <Spieler> <Rang>"));
		assertEquals(Arrays.asList("Mod", 1), Arrays.asList(member("Bob").get("rank"), member("Bob").get("timesconnected")));
		assertFalse(file("Alice").exists());
	}

	@Test
	public void removeFindsAnOfflineMemberTypedInAnotherCase() throws Exception
	{
		// Bob quits first, so the removal must match an offline member despite the case of bOB.
		String out = run("join Alice", "op Alice", "join Bob", "Alice /tmadd Bob Mod", "quit Bob", "Alice /tmremove bOB");
		assertFalse(file("Bob").exists());
		assertTrue(out.endsWith(said("Alice", "Alice entfernt Bob aus dem Team.") + "\n"));
	}

	@Test
	public void removeRefusals() throws Exception
	{
		String out = run("join Alice", "op Alice", "join Bob", "Alice /tmremove", "Bob /tmremove Alice", "Alice /tmremove Bob");
		assertTrue(out.contains(said("Alice", "Benutze: /tmremove Spieler")));
		assertTrue(out.contains(said("Bob", "Du bist nicht befugt.")));
		assertTrue(out.contains(said("Alice", "Bob gehört nicht zum Team.")));
	}

	@Test
	public void teamShowsAHeadPerMember() throws Exception
	{
		String out = run("join Alice", "op Alice", "join Bob", "join Carl", "Alice /tmadd Bob Mod", "Alice /tmadd Carl Admin", "Alice /team", "Alice /tmremove Carl", "Alice /team");
		FileConfiguration bob = member("Bob");
		// Only the second /team output is checked: after Carl's removal, Bob's head alone sits in
		// slot 0, with its lore printed as a bracketed list.
		assertTrue(out.endsWith("Alice opens \"Serverteam\":\n  0: §r§l§oBob [§aRang: Mod, §5Dabei seit: §b" + bob.get("invited") + ", §5Letzter Login: §b" + bob.get("lastseen") + ", §5Spielminuten: §b0, §5Eingeloggt: §b1 mal]\n"));
	}

	@Test
	public void teamRefusals() throws Exception
	{
		String out = run("join Alice", "op Alice", "join Bob", "Alice /team", "Bob /team");
		assertTrue(out.contains(said("Alice", "Du musst erst Spieler zum Team hinzufügen > /tmadd PLAYER RANG")));
		assertTrue(out.contains(said("Bob", "Du bist nicht befugt.")));
	}

	@Test
	public void joinAndQuitCountLoginsAndMinutesOfMembersOnly() throws Exception
	{
		// Backdates lastseen between the quit and the rejoin, so the check below proves that the
		// rejoin rewrote it.
		Runnable oldLogin = () ->
		{
			FileConfiguration bob = member("Bob");
			bob.set("lastseen", "01-01-2020 00:00:00");
			try { bob.save(file("Bob")); } catch (IOException e) { throw new RuntimeException(e); }
		};
		// Expected: one login from the add plus one from the rejoin makes 2, and the start time
		// set before the quit gives 2 minutes; Carl, never added, gets no file.
		String out = run("join Alice", "op Alice", "join Bob", "Alice /tmadd Bob Mod", "quit Bob", oldLogin, "join Bob", startedMinutesAgo("Bob"), "quit Bob", "join Carl", "quit Carl");
		FileConfiguration bob = member("Bob");
		assertEquals(Arrays.asList(2, 2), Arrays.asList(bob.get("timesconnected"), bob.get("minutesplayed")));
		assertFalse(bob.get("lastseen").equals("01-01-2020 00:00:00"));
		assertFalse(file("Carl").exists());
		assertFalse(out.contains("Error"));
	}

	@Test
	public void clicksInTheTeamInventoryAreCancelled() throws Exception
	{
		// Slot 0 holds Bob's head and slot 1 is empty, yet both clicks are cancelled; slot 27 is
		// expected to lie outside the inventory, so its click is not.
		String out = run("join Alice", "op Alice", "join Bob", "Alice /tmadd Bob Mod", "Alice /team", "click Alice 0", "click Alice 1", "click Alice 27");
		assertTrue(out.endsWith("Alice clicks slot 0: cancelled\nAlice clicks slot 1: cancelled\nAlice clicks slot 27: not cancelled\n"));
	}

	@Test
	public void reloadCountsALoginAndStopSavesMinutes() throws Exception
	{
		// Reload re-enables the plug-in with Bob online, which counts a second login; the end of
		// input then disables it, which saves the 2 minutes set just before.
		run("join Alice", "op Alice", "join Bob", "Alice /tmadd Bob Mod", "reload", startedMinutesAgo("Bob"));
		assertEquals(Arrays.asList(2, 2), Arrays.asList(member("Bob").get("timesconnected"), member("Bob").get("minutesplayed")));
	}
}
