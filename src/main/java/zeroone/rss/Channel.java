/*
 * Holds one RSS channel: its single-valued metadata, its repeatable values and its list of items.
 * Object fields stay null until set, so null means the value is absent. Public setters exist only
 * for title, link, description and publication date, and categories can be added from anywhere.
 * The remaining setters and the add methods for skip hours, skip days and items are
 * package-private, so only code in zeroone.rss can fill them.
 */
package zeroone.rss;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("javadoc")
public class Channel implements CommonFeedFields {

	private String title;
	private URL link;
	private String description;
	/**
	 * Created once and never replaced; getCategories returns this same list, so callers can change
	 * it directly. Duplicates are kept.
	 */
	private final List<String> categories = new ArrayList<String>();
	private Date pubDate;
	private String language;
	private String copyright;
	private String managingEditor;
	private String webMaster;
	private Date lastBuildDate;
	private String generator;
	private URL docs;
	/**
	 * Boxed so an absent value stays null instead of defaulting to 0.
	 */
	private Integer ttl;
	private URL image;
	/**
	 * Empty until hours are added; order and duplicates follow the sequence of addSkipHours calls.
	 */
	private final List<Integer> skipHours = new ArrayList<Integer>();
	private final List<String> skipDays = new ArrayList<String>();
	/**
	 * Items keep the order in which addItem was called, and getItems exposes this live list rather
	 * than a snapshot.
	 */
	private final List<Item> items = new ArrayList<Item>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public URL getLink() {
		return link;
	}

	public void setLink(URL link) {
		this.link = link;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<String> getCategories() {
		return categories;
	}

	public void addCategory(String category) {
		categories.add(category);
	}

	public Date getPubDate() {
		return pubDate;
	}

	public void setPubDate(Date pubDate) {
		this.pubDate = pubDate;
	}

	public String getLanguage() {
		return language;
	}

	void setLanguage(String language) {
		this.language = language;
	}

	public String getCopyright() {
		return copyright;
	}

	void setCopyright(String copyright) {
		this.copyright = copyright;
	}

	public String getManagingEditor() {
		return managingEditor;
	}

	void setManagingEditor(String managingEditor) {
		this.managingEditor = managingEditor;
	}

	public String getWebMaster() {
		return webMaster;
	}

	void setWebMaster(String webMaster) {
		this.webMaster = webMaster;
	}

	public Date getLastBuildDate() {
		return lastBuildDate;
	}

	void setLastBuildDate(Date lastBuildDate) {
		this.lastBuildDate = lastBuildDate;
	}

	public String getGenerator() {
		return generator;
	}

	void setGenerator(String generator) {
		this.generator = generator;
	}

	public URL getDocs() {
		return docs;
	}

	void setDocs(URL docs) {
		this.docs = docs;
	}

	public Integer getTtl() {
		return ttl;
	}

	void setTtl(Integer ttl) {
		this.ttl = ttl;
	}

	public URL getImage() {
		return image;
	}

	void setImage(URL image) {
		this.image = image;
	}

	public List<Integer> getSkipHours() {
		return skipHours;
	}

	void addSkipHours(Integer hour) {
		skipHours.add(hour);
	}

	public List<String> getSkipDays() {
		return skipDays;
	}

	void addSkipDays(String day) {
		skipDays.add(day);
	}

	public List<Item> getItems() {
		return items;
	}

	void addItem(Item item) {
		items.add(item);
	}
}
