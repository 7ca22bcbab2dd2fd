package com.cysavik.help;

import java.io.StringReader;
import java.lang.reflect.Method;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Turns a server reply, an XML document holding a list of records, into data objects: one new
 * instance of the given class per element under the root, each child element set through the
 * setter of the same name ("set" + the name with its first letter upper-cased).
 */
public class xmlhelp {

	/**
	 * Returns the records of xml as instances of c. A reply that is not XML (null, "", or a status
	 * code such as "1") gives an empty list, never null. String values are set as they are, int
	 * values are parsed (0 when they are not a number), and elements with no setter are ignored.
	 */
	public static ArrayList<Object> parseXml(String xml, Class<?> c) {
		ArrayList<Object> list = new ArrayList<Object>();
		if (xml == null || !xml.trim().startsWith("<")) {
			return list;
		}
		try {
			NodeList rows = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml))).getDocumentElement().getChildNodes();
			for (int i = 0; i < rows.getLength(); i++) {
				if (rows.item(i).getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				Object o = c.newInstance();
				NodeList cols = rows.item(i).getChildNodes();
				for (int j = 0; j < cols.getLength(); j++) {
					Node col = cols.item(j);
					if (col.getNodeType() == Node.ELEMENT_NODE) {
						set(o, col.getNodeName(), col.getTextContent());
					}
				}
				list.add(o);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	// 按元素名找setter：先找大小写完全一致的（ContextActionList有setFId和setFid两个），再不分大小写
	private static void set(Object o, String name, String value) {
		String setter = "set" + name.substring(0, 1).toUpperCase() + name.substring(1);
		Method m = null;
		for (Method x : o.getClass().getMethods()) {
			if (x.getParameterTypes().length == 1 && x.getName().equalsIgnoreCase(setter)
					&& (m == null || x.getName().equals(setter))) {
				m = x;
			}
		}
		if (m == null) {
			return;
		}
		try {
			Class<?> t = m.getParameterTypes()[0];
			if (t == String.class) {
				m.invoke(o, value);
			} else if (t == int.class) {
				int n = 0;
				try {
					n = Integer.parseInt(value.trim());
				} catch (NumberFormatException e) {
				}
				m.invoke(o, n);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
