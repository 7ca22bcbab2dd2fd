/*
 * Sends one SOAP 1.1 request to the backend and returns its response object.
 */
package com.cysavik.webservice;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebService {	 
	
    String nameSpace ="urn:soap";//命名空间
    String methodName ="";//需要调用的方法名
    HashMap<String, Object> params = null;
    
    /**
     * Creates a call with no parameters; CallWebService then skips the property-copying loop.
     */
    WebService(String method){
        methodName = method;         
    }
    WebService(String method,HashMap<String, Object> _params){
        methodName = method;//需要调用的方法名
        params = _params;     
    }
    
    
    protected Object CallWebService() throws Exception
    { //http请求地址
      // Reads the wegoal.backend system property and falls back to a built-in endpoint when it is
      // unset.
      String url = System.getProperty("wegoal.backend", "http://203.0.113.10/CreateSoap/Service.php?wsdl");
        // Joins the parts with no separator, so method "login" gives "urn:soaplogin".
        String SOAP_ACTION = nameSpace+methodName;     
   
        SoapObject attribute = new SoapObject(nameSpace, methodName);//指定WebService的命名空间和调用的方法名     
       
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
          SoapEnvelope.VER11);//设置SOAP请求信息     
        // A null or empty map sends the request with no properties.
        if(!(null == params || params.isEmpty()))
        {
          Iterator<Map.Entry<String, Object>> itor = params.entrySet().iterator();     
          while (itor.hasNext()) 
          {          
            Map.Entry<String, Object> entry = itor.next();       
            String key = entry.getKey();       
            Object value = entry.getValue();           
            // HashMap iteration order is unspecified, so the properties may not arrive in
            // insertion order.
            attribute.addProperty(key, value);     
          } 
        }     
       	
        //将attribute作为请求内容，序列化，发送给server		
        envelope.bodyOut = attribute;     
        // Sets a 60000 ms (60 s) timeout on the transport.
        HttpTransportSE androidHttpTrandsport = new HttpTransportSE( url,60000);            
        androidHttpTrandsport.call(SOAP_ACTION, envelope);
        
        // Network, timeout and SOAP fault errors from call or getResponse propagate to the caller
        // through throws Exception.
        Object temp = envelope.getResponse(); 
        
          return temp;     
    }     
}
