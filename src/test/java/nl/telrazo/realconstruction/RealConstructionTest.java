/*
 * Feeds a scripted console session of commands and logins to the stub server, captures standard
 * output, and matches it against one pattern that lists the expected reply to each input line in
 * order.
 */
package nl.telrazo.realconstruction;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import org.bukkit.Server;
import org.junit.Test;

public class RealConstructionTest
{
	@Test
	public void consoleRunsTheJobs() throws Exception
	{
		// Removes any config saved by an earlier run, so the plugin starts from its bundled
		// defaults and the expected output does not depend on earlier runs.
		new File("plugins/RealConstruction/config.yml").delete();
		System.setIn(new ByteArrayInputStream("rc\nrc on\nlogin A\nlogin B op\nlogin B op banned\nlogin C realconstruction.sjoin\nrc set\nrc set X %player%\nlogin A\nrc set default\nlogin A\nrc off\nlogin A\nlogin A banned\nstop".getBytes()));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		Server.main(null);
		String refused = "Server is under-construction please try again later A\n";
		assertTrue(out.toString(), out.toString().matches(".*Enabled\n.*PluginAuthor\n/rc on - .*\n/rc off - .*\n/rc set - .*\n.*mode is now: on\n" + refused
			+ "B joined\nBanned\nC joined\n.*usage: /rc set <Message>\n.*default message back!\n.*changed to: X %player%\nX A\n.*restored\n" + refused
			+ ".*mode is now: off\nA joined\nBanned\n.*Disabled\n"));
	}
}
