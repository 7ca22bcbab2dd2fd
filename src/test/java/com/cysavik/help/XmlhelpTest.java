/*
 * Tests xmlhelp.parseXml, which builds one bean of the given class per item element, filling
 * fields by element name: unknown elements are skipped, an empty Icon reads back as 0 and an empty
 * Type as empty text, and replies without items give an empty list.
 */
package com.cysavik.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import com.cysavik.util.ContextActionList;
import com.cysavik.util.Contextc;

public class XmlhelpTest {

	@Test
	public void replyRowsBecomeBeans() {
		ArrayList<Object> list = xmlhelp.parseXml("<?xml version=\"1.0\" encoding=\"UTF-8\"?><root>"
				+ "<item><Id>7</Id><ContextName>家里</ContextName><Icon>3</Icon><Type>1</Type><Extra>x</Extra></item>\n"
				+ "<item><Id>8</Id><ContextName>公司</ContextName><Icon></Icon><Type></Type></item></root>",
				Contextc.class);
		assertEquals(2, list.size());
		Contextc a = (Contextc) list.get(0), b = (Contextc) list.get(1);
		assertEquals("7|家里|3|1", a.getId() + "|" + a.getContextName() + "|" + a.getIcon() + "|" + a.getType());
		assertEquals("8|公司|0|", b.getId() + "|" + b.getContextName() + "|" + b.getIcon() + "|" + b.getType());

		ContextActionList c = (ContextActionList) xmlhelp.parseXml(
				"<root><item><FId>5</FId><Fid>9</Fid><Icon>2</Icon></item></root>", ContextActionList.class).get(0);
		assertEquals("5 9 2", c.getFId() + " " + c.getFid() + " " + c.getIcon());
	}

	@Test
	public void nonXmlRepliesGiveEmptyList() {
		for (String reply : new String[] { null, "", "1", "<root/>" }) {
			assertTrue(reply, xmlhelp.parseXml(reply, Contextc.class).isEmpty());
		}
	}
}
