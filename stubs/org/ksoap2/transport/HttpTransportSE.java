// Stand-in for the ksoap2 library (not served by any registry), written for this project:
// only the members WebService calls. POSTs the envelope to the URL and reads the reply into it.
package org.ksoap2.transport;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapSerializationEnvelope;

public class HttpTransportSE {
	String url;
	int timeout;

	public HttpTransportSE(String url, int timeout) {
		this.url = url;
		this.timeout = timeout;
	}

	public void call(String soapAction, SoapEnvelope envelope) throws Exception {
		SoapSerializationEnvelope e = (SoapSerializationEnvelope) envelope;
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(timeout);
		c.setReadTimeout(timeout);
		c.setDoOutput(true);
		c.setRequestMethod("POST");
		c.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
		c.setRequestProperty("SOAPAction", soapAction);
		OutputStream out = c.getOutputStream();
		out.write(e.request().getBytes("UTF-8"));
		out.close();
		InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
		if (in == null) {
			throw new java.io.IOException("HTTP " + c.getResponseCode());
		}
		try {
			e.response(in);
		} finally {
			in.close();
			c.disconnect();
		}
	}
}
