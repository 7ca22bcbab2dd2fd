// Stand-in for the ksoap2 library (not served by any registry), written for this project:
// only the members WebService calls, plus the two that HttpTransportSE uses to write the
// request and read the reply. Integers go as xsd:int, null as i:null, anything else as xsd:string.
package org.ksoap2.serialization;

import java.io.InputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SoapSerializationEnvelope extends SoapEnvelope {
	static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	Object response;
	String fault;

	public SoapSerializationEnvelope(int version) {
	}

	/** The single child of the reply's response element: a String when typed xsd:string. */
	public Object getResponse() throws Exception {
		if (fault != null) {
			throw new Exception(fault);
		}
		return response;
	}

	public String request() {
		SoapObject o = (SoapObject) bodyOut;
		StringBuilder s = new StringBuilder("<v:Envelope xmlns:i=\"" + XSI + "\" xmlns:d=\"http://www.w3.org/2001/XMLSchema\""
				+ " xmlns:c=\"http://schemas.xmlsoap.org/soap/encoding/\" xmlns:v=\"http://schemas.xmlsoap.org/soap/envelope/\">"
				+ "<v:Header /><v:Body><n0:" + o.name + " id=\"o0\" c:root=\"1\" xmlns:n0=\"" + o.namespace + "\">");
		for (Map.Entry<String, Object> e : o.properties.entrySet()) {
			Object v = e.getValue();
			if (v == null) {
				s.append("<" + e.getKey() + " i:null=\"true\" />");
			} else {
				s.append("<" + e.getKey() + " i:type=\"d:" + (v instanceof Integer ? "int" : "string") + "\">"
						+ v.toString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</" + e.getKey() + ">");
			}
		}
		return s.append("</n0:" + o.name + "></v:Body></v:Envelope>").toString();
	}

	public void response(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		Element body = (Element) f.newDocumentBuilder().parse(in).getElementsByTagNameNS("*", "Body").item(0);
		Element first = child(body);
		if (first == null || "Fault".equals(first.getLocalName())) {
			fault = first == null ? "no reply" : first.getTextContent();
			return;
		}
		Element ret = child(first);
		if (ret == null || "true".equals(ret.getAttributeNS(XSI, "nil"))) {
			response = null;
		} else {
			String type = ret.getAttributeNS(XSI, "type");
			response = type.endsWith(":string") || type.equals("string") ? ret.getTextContent() : ret;
		}
	}

	static Element child(Node n) {
		for (Node c = n == null ? null : n.getFirstChild(); c != null; c = c.getNextSibling()) {
			if (c instanceof Element) {
				return (Element) c;
			}
		}
		return null;
	}
}
