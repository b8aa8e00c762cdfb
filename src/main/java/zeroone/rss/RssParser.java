/*
 * Parses an RSS input source into a Channel by running a fresh RssHandler through a SAX parser and
 * returning the channel it built.
 */
package zeroone.rss;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

@SuppressWarnings("javadoc")
public class RssParser {

	public static Channel parseFeed(InputSource rssFeed) throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Do not resolve external entities from the feed
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// A new handler per call, so its channel, item and date formats are never shared between
		// feeds.
		RssHandler rssHandler = new RssHandler();
		saxParser.parse(rssFeed, rssHandler);
		return rssHandler.getChannel();
	}
}
