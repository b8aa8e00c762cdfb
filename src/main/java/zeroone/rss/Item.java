/*
 * Holds one RSS item, in the same way Channel holds a channel. Title, link, description,
 * categories and publication date have public setters. Author, guid, permalink flag, source text
 * and the enclosure fields can be set only from within zeroone.rss. Unset object fields read as
 * null.
 */
package zeroone.rss;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@SuppressWarnings("javadoc")
public class Item implements CommonFeedFields {

	private String title;
	private URL link;
	private String description;
	/**
	 * getCategories hands out this live list, so changes made by callers show up in the item
	 * itself.
	 */
	private final List<String> categories = new ArrayList<String>();
	private Date pubDate;
	private String author;
	private String guid;
	/**
	 * Primitive, so it reads false until setPermaLinkGuid is called, even when no guid was ever
	 * set.
	 */
	private boolean permaLinkGuid;
	private String sourceString;
	private URL enclosure;
	/**
	 * Boxed so a missing length is null rather than 0; a Long also holds sizes beyond the int
	 * range.
	 */
	private Long enclosureLength;
	private String enclosureType;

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

	public String getAuthor() {
		return author;
	}

	void setAuthor(String author) {
		this.author = author;
	}

	public String getGuid() {
		return guid;
	}

	void setGuid(String guid) {
		this.guid = guid;
	}

	public boolean isPermaLinkGuid() {
		return permaLinkGuid;
	}

	void setPermaLinkGuid(boolean permaLinkGuid) {
		this.permaLinkGuid = permaLinkGuid;
	}

	public String getSourceString() {
		return sourceString;
	}

	void setSourceString(String sourceString) {
		this.sourceString = sourceString;
	}

	public URL getEnclosure() {
		return enclosure;
	}

	void setEnclosure(URL enclosure) {
		this.enclosure = enclosure;
	}

	public Long getEnclosureLength() {
		return enclosureLength;
	}

	void setEnclosureLength(Long enclosureLength) {
		this.enclosureLength = enclosureLength;
	}

	public String getEnclosureType() {
		return enclosureType;
	}

	void setEnclosureType(String enclosureType) {
		this.enclosureType = enclosureType;
	}
}
