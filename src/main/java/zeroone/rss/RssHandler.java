/*
 * Builds a Channel from SAX callbacks. startElement pushes elements whose names match a Tag onto
 * path and resets the text buffer, while unmatched names are echoed into that buffer as markup.
 * endElement pops the element and routes its trimmed text to the channel or the current item by
 * tag. An Item is created at each item start and added to the channel at its end.
 */
package zeroone.rss;

import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

@SuppressWarnings("javadoc")
class RssHandler extends DefaultHandler {
	
	/**
	 * Tried in this order by getDate; they allow an optional weekday, two- or four-digit years and
	 * optional seconds, with English names so month and day words parse under any default locale.
	 */
	private final SimpleDateFormat[] rfc822DateFormats = { 
		new SimpleDateFormat("EEE, d MMM yy HH:mm:ss z", Locale.ENGLISH),
		new SimpleDateFormat("EEE, d MMM yy HH:mm z", Locale.ENGLISH),
		new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH),
        new SimpleDateFormat("EEE, d MMM yyyy HH:mm z", Locale.ENGLISH),
        new SimpleDateFormat("d MMM yy HH:mm z", Locale.ENGLISH),
        new SimpleDateFormat("d MMM yy HH:mm:ss z", Locale.ENGLISH),
        new SimpleDateFormat("d MMM yyyy HH:mm z", Locale.ENGLISH),
        new SimpleDateFormat("d MMM yyyy HH:mm:ss z", Locale.ENGLISH) };
	
	
	/**
	 * Holds open elements with recognized names only; unrecognized ones are never pushed, so
	 * pushes and pops stay paired.
	 */
	private Stack<XmlElement> path = new Stack<XmlElement>();
	/**
	 * Text gathered since the last recognized start tag, including echoed markup of unrecognized
	 * children.
	 */
	private StringBuilder elementContents;
	
	private Channel channel = new Channel();
	private Item item = new Item();
		
	/**
	 * Constant names must equal element names exactly, since Tag.valueOf on the qualified name
	 * decides recognition.
	 */
	private enum Tag {
		UNRECOGNIZED,
		rss,
		channel,
		
		language,
		copyright,
		managingEditor,
		webMaster,
		lastBuildDate,
		generator,
		docs,
		cloud,
		ttl,
		image,
		url,
		rating,
		textInput,
		skipHours,
		hour,
		skipDays,
		day,
		
		item,
		author,
		comments,
		guid,
		source,
		enclosure,
		
		title,
		link,
		description,
		category,
		pubDate,
	}
	

	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		try {
			// Tag.valueOf throws IllegalArgumentException for any name without a constant, sending
			// control to the catch.
			path.push(new XmlElement(Tag.valueOf(qName), attributes));
			if (path.peek().getTag().equals(Tag.item)) {
				item = new Item();				
			}
			
			elementContents = new StringBuilder();
		}
		catch (IllegalArgumentException e) {
			/* Tags that are not supported in the XML schema fall here */
			
			// Append in case the unsupported tag has unsupported children
			elementContents.append("<");
			elementContents.append(qName);
			for (int i = 0; i < attributes.getLength(); i++) {
				elementContents.append(" ");
				elementContents.append(attributes.getQName(i));
				elementContents.append("=\"");
				elementContents.append(attributes.getValue(i));
				elementContents.append("\"");
			}
			elementContents.append(">");
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		/* Character data may come in multiple chunks */
		elementContents.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Stays UNRECOGNIZED for unknown names, so the switch does nothing for them and the stack
		// is left untouched.
		Tag endedTag = Tag.UNRECOGNIZED;
		XmlElement endedElement = null;
		try {
			endedTag = Tag.valueOf(qName);			
			endedElement = path.pop();
		}
		catch (IllegalArgumentException e) {
			// For a description holding <b>x</b>, the buffer becomes "<b>x</b>" and survives until
			// the description ends, because only recognized starts reset it.
			elementContents.append("</").append(qName).append(">");
		}		
		String contents = elementContents.toString().trim();
		
		switch (endedTag) {
    		    		
    		case language: channel.setLanguage(contents); break;
    		case copyright: channel.setCopyright(contents); break;
    		case managingEditor: channel.setManagingEditor(contents); break;
    		case webMaster: channel.setWebMaster(contents); break;
    		case lastBuildDate: channel.setLastBuildDate(getDate(contents)); break;
    		case generator: channel.setGenerator(contents); break;
    		case docs: channel.setDocs(getUrl(contents)); break;
    		case ttl: channel.setTtl(Integer.valueOf(contents)); break;
    		case url: channel.setImage(getUrl(contents)); break;
    		case hour: channel.addSkipHours(Integer.valueOf(contents)); break;
    		case day: channel.addSkipDays(contents); break;

			case item: channel.addItem(item); break;
    		case author: item.setAuthor(contents); break;
    		case guid: item.setGuid(contents); 
    			String isPermaLink = endedElement.getAttributes().get("isPermaLink");
    			// A missing attribute gives null, which is not "false", so a guid counts as a
    			// permalink unless it says false in any case.
    			item.setPermaLinkGuid(!"false".equalsIgnoreCase(isPermaLink));
    			break;
    		case source: item.setSourceString(contents); break;
    		case enclosure: 
    			item.setEnclosure(getUrl(endedElement.getAttributes().get("url")));
    			try {
    				// A missing length attribute makes Long.valueOf(null) throw
    				// NumberFormatException, leaving the length unset.
    				item.setEnclosureLength(Long.valueOf(endedElement.getAttributes().get("length")));
    			}
    			catch (NumberFormatException e) { /* Nothing to set */ }
    			item.setEnclosureType(endedElement.getAttributes().get("type"));
    			break;
    		
    		case title: getCurrentParentElement().setTitle(contents); break;
    		case link: getCurrentParentElement().setLink(getUrl(contents)); break;
    		case description: getCurrentParentElement().setDescription(contents); break;
    		case category: getCurrentParentElement().addCategory(contents); break;
    		case pubDate: getCurrentParentElement().setPubDate(getDate(contents)); break;

    		case rating: break;
    		case comments: break;
    		case rss: break;
    		case UNRECOGNIZED: break;
    		case textInput: break;
    		case channel: break;
    		default: break;
		}
	}

	private Date getDate(String date) {
		// The first format that parses wins; null comes back when none does, and the setters
		// receive it unchanged.
		for (SimpleDateFormat dateFormat : rfc822DateFormats) {
			try {
				return dateFormat.parse(date);
			}
			catch (Exception e) { /* Continue to other format checks */ }
		}
		return null;
	}
	
	private URL getUrl(String url) {
		try {
			return(new URL(url));
		}
		catch (MalformedURLException e) {
			return null;
		}
	}
	
	/**
	 * Called after the ended element is popped, so path holds only its ancestors: rss at 0,
	 * channel at 1, and index 2 is item for an item field.
	 */
	private CommonFeedFields getCurrentParentElement() {
		if (path.size() >= 3 && Tag.item.equals(path.get(2).getTag())) { 
			// parentElement is a Channel or Item object
			return item;
		}
		// For a title inside image, path is rss, channel, image: size 3 but not item, so the value
		// goes to a throwaway Item.
		if (path.size() >= 3) {
			// image and textInput fields are not the channel's own
			return new Item();
		}
		return channel;
	}
	
	public Channel getChannel() {
		return channel;
	}
	
	
	private final class XmlElement {
		
		private final Tag tag;
		private final Map<String,String> attributes = new LinkedHashMap<String,String>();
		
		public XmlElement(Tag tag, Attributes attributes) {
			this.tag = tag;
			for (int i = 0; i < attributes.getLength(); i++) {
				this.attributes.put(attributes.getQName(i), attributes.getValue(i));
			}
		}
		
		public Tag getTag() {
			return tag;
		}
		
		public Map<String,String> getAttributes() {
			return attributes;
		}
		
		@Override
		public String toString() {
			return tag.toString();
		}
	}
}
