// Example program: prints the RSS 2.0 feed named by its argument, a file path or a URL (see README.md).
import org.xml.sax.InputSource;

import zeroone.rss.Channel;
import zeroone.rss.Item;
import zeroone.rss.RssParser;

@SuppressWarnings("javadoc")
public class PrintFeed {

	public static void main(String[] args) throws Exception {
		// The argument is handed over only as the SAX system identifier of the input source; no
		// stream is opened here.
		Channel channel = RssParser.parseFeed(new InputSource(args[0]));
		// Each %s prints an absent value as null, and the lists print in their bracketed form, for
		// example [news, tech].
		System.out.printf("Channel: %s%nLink: %s%nDescription: %s%nCategories: %s%nPublished: %s%nLanguage: %s%n"
				+ "Copyright: %s%nManaging editor: %s%nWebmaster: %s%nLast built: %s%nGenerator: %s%nDocs: %s%n"
				+ "TTL: %s%nImage: %s%nSkip hours: %s%nSkip days: %s%n",
				channel.getTitle(), channel.getLink(), channel.getDescription(), channel.getCategories(),
				channel.getPubDate(), channel.getLanguage(), channel.getCopyright(), channel.getManagingEditor(),
				channel.getWebMaster(), channel.getLastBuildDate(), channel.getGenerator(), channel.getDocs(),
				channel.getTtl(), channel.getImage(), channel.getSkipHours(), channel.getSkipDays());
		// Items print in the order the channel's list holds them, each set off by a blank line
		// from the leading %n.
		for (Item item : channel.getItems()) {
			// Enclosure URL, length and type share one line separated by spaces, so an item
			// without an enclosure shows null null null.
			System.out.printf("%nItem: %s%nLink: %s%nDescription: %s%nCategories: %s%nPublished: %s%nAuthor: %s%n"
					+ "Guid: %s (permalink: %s)%nSource: %s%nEnclosure: %s %s %s%n",
					item.getTitle(), item.getLink(), item.getDescription(), item.getCategories(), item.getPubDate(),
					item.getAuthor(), item.getGuid(), item.isPermaLinkGuid(), item.getSourceString(),
					item.getEnclosure(), item.getEnclosureLength(), item.getEnclosureType());
		}
	}
}
