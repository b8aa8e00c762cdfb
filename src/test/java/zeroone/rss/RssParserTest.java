package zeroone.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;

import org.junit.Test;
import org.xml.sax.InputSource;

@SuppressWarnings("javadoc")
public class RssParserTest {

	/**
	 * Relative path, so tests must run with the project root as working directory.
	 */
	private static final String FEED = "src/test/resources/feed.xml";

	/**
	 * Reparses on every call, so each test gets its own Channel.
	 */
	private static Channel parseFile() throws Exception {
		return RssParser.parseFeed(new InputSource(FEED));
	}

	private static Channel parse(String xml) throws Exception {
		return RssParser.parseFeed(new InputSource(new StringReader(xml)));
	}

	/**
	 * Wraps the body in a minimal RSS 2.0 envelope to test channel elements on their own.
	 */
	private static Channel parseChannel(String body) throws Exception {
		return parse("<rss version=\"2.0\"><channel>" + body + "</channel></rss>");
	}

	@Test
	public void parsesChannel() throws Exception {
		Channel channel = parseFile();
		assertEquals("Zeroone News", channel.getTitle());
		assertEquals(new URL("http://example.com/"), channel.getLink());
		assertEquals("News from zeroone", channel.getDescription());
		assertEquals(Arrays.asList("Tech", "Java"), channel.getCategories());
		assertEquals(new Date(1031356801000L), channel.getPubDate());
		assertEquals("en-us", channel.getLanguage());
		assertEquals("Copyright 2002 Zeroone", channel.getCopyright());
		assertEquals("editor@example.com (Ed)", channel.getManagingEditor());
		assertEquals("webmaster@example.com (Wes)", channel.getWebMaster());
		assertEquals(new Date(1031391720000L), channel.getLastBuildDate());
		assertEquals("Zeroone 1.0", channel.getGenerator());
		assertEquals(new URL("https://www.rssboard.org/rss-specification"), channel.getDocs());
		assertEquals(Integer.valueOf(60), channel.getTtl());
		assertEquals(new URL("http://example.com/i.png"), channel.getImage());
		assertEquals(Arrays.asList(1, 2), channel.getSkipHours());
		assertEquals(Arrays.asList("Saturday", "Sunday"), channel.getSkipDays());
	}

	@Test
	public void parsesItemsInFeedOrder() throws Exception {
		Channel channel = parseFile();
		assertEquals(2, channel.getItems().size());
		Item first = channel.getItems().get(0);
		assertEquals("First", first.getTitle());
		assertEquals(new URL("http://example.com/1"), first.getLink());
		assertEquals("The first item", first.getDescription());
		assertEquals(Arrays.asList("Java"), first.getCategories());
		assertEquals(new Date(1031479200000L), first.getPubDate());
		assertEquals("ann@example.com (Ann)", first.getAuthor());
		assertEquals("http://example.com/1", first.getGuid());
		assertTrue(first.isPermaLinkGuid());
		assertEquals("Example Org", first.getSourceString());
		Item second = channel.getItems().get(1);
		assertEquals("Second", second.getTitle());
		assertEquals("item-2", second.getGuid());
		assertFalse(second.isPermaLinkGuid());
	}

	@Test
	public void readsEnclosure() throws Exception {
		Item item = parseFile().getItems().get(0);
		assertEquals(new URL("http://example.com/1.mp3"), item.getEnclosure());
		assertEquals(Long.valueOf(12216320L), item.getEnclosureLength());
		assertEquals("audio/mpeg", item.getEnclosureType());

		item = parseFile().getItems().get(1);
		assertEquals(new URL("http://example.com/2.mp3"), item.getEnclosure());
		assertNull(item.getEnclosureLength());
		assertEquals("audio/mpeg", item.getEnclosureType());
	}

	/**
	 * A two-digit year with a numeric offset parses, while an ISO 8601 date and a malformed link
	 * become null instead of throwing.
	 */
	@Test
	public void readsRfc822DatesAndNullsUnreadableValues() throws Exception {
		assertEquals(new Date(1031384525000L), parseChannel("<pubDate>7 Sep 02 09:42:05 +0200</pubDate>").getPubDate());
		Channel channel = parseChannel("<pubDate>2002-09-07T00:00:01Z</pubDate><link>not a url</link>");
		assertNull(channel.getPubDate());
		assertNull(channel.getLink());
	}

	/**
	 * Unknown nested markup stays in the text with its attributes, and the fields after it are
	 * still read.
	 */
	@Test
	public void keepsUnknownMarkupInFieldText() throws Exception {
		Item item = parseFile().getItems().get(1);
		assertEquals("Hello <b class=\"x\">bold</b> world", item.getDescription());
		assertEquals("item-2", item.getGuid());
	}

	/**
	 * The entity points at a local temp file; the test passes as long as that file's content never
	 * reaches the title.
	 */
	@Test
	public void doesNotResolveExternalEntities() throws Exception {
		File secret = File.createTempFile("secret", ".txt");
		secret.deleteOnExit();
		Files.write(secret.toPath(), "SECRET".getBytes("UTF-8"));
		Channel channel = parse("<!DOCTYPE rss [<!ENTITY xxe SYSTEM \"" + secret.toURI() + "\">]>"
				+ "<rss version=\"2.0\"><channel><title>a&xxe;b</title></channel></rss>");
		assertFalse(channel.getTitle().contains("SECRET"));
	}

	/**
	 * Launches the example as a single source file, which needs a Java runtime that supports that
	 * and compiled classes in target/classes.
	 */
	@Test
	public void examplePrintsFeed() throws Exception {
		Process process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "target/classes",
				"example/PrintFeed.java", FEED).redirectErrorStream(true).start();
		// Reads all output before waitFor so a full pipe cannot stall the child; errors are merged
		// in and shown in the assertion messages.
		String output = new Scanner(process.getInputStream(), "UTF-8").useDelimiter("\\A").next();
		assertEquals(output, 0, process.waitFor());
		assertTrue(output, output.contains("Channel: Zeroone News"));
		assertTrue(output, output.contains("Item: Second"));
	}
}
