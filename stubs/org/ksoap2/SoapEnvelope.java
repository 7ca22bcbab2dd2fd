// Stand-in for the ksoap2 library (not served by any registry), written for this project:
// only the members WebService calls. The SOAP 1.1 envelope; bodyOut holds the request object.
package org.ksoap2;

public class SoapEnvelope {
	public static final int VER11 = 110;
	public Object bodyOut;
}
