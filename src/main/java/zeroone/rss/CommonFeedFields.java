/*
 * Setters shared by Channel and Item, letting RssHandler fill either through one type.
 */
package zeroone.rss;

import java.net.URL;
import java.util.Date;

interface CommonFeedFields {
	void setTitle(String title);
	void setLink(URL link);
	void setDescription(String description);
	void addCategory(String category);
	void setPubDate(Date pubDate);
}
