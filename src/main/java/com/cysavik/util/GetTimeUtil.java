/*
 * Turns calendar inputs into display strings for the current moment. getDate compares a month/day
 * pair with today and picks a relative label or a plain date. getTime formats a seconds-based Unix
 * timestamp, and IntToLong supplies the seconds-to-milliseconds conversion. main prints one sample
 * conversion.
 */
package com.cysavik.util;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class GetTimeUtil {

	/**
	 * Builds a calendar at today's year and clock time, then sets the given month and day. A
	 * non-numeric argument throws NumberFormatException.
	 */
	public static String getDate(String UserTimeM, String UserTimeD)
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// 获取当前时间
        Date d = new Date(); 
        String str = formatter.format(d);
        String nowTimeM = str.substring(5,7);
        String nowTimeD = str.substring(8,10);
        String getTime = "";
        Calendar userCal = Calendar.getInstance();
        userCal.setTime(d);
        userCal.set(Calendar.MONTH, Integer.parseInt(UserTimeM)-1);
        userCal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(UserTimeD));
        // Moves a future date to last year, so the result never lies ahead. If today is 5-10,
        // input 5/12 becomes last year's 5/12 (about 363 days back) and falls to the default
        // "5月12日".
        if (userCal.getTime().after(d)) userCal.add(Calendar.YEAR, -1);
        // Both times share the same clock time, so the millisecond gap is whole days; rounding
        // absorbs a daylight-saving hour. For example, 5/8 checked on 5/10 gives 2, which is 前天.
        int temp = (int) Math.round((d.getTime()-userCal.getTimeInMillis())/86400000.0);
	    switch(temp)
        {
        case 0:getTime="今天";break;
        case 1:getTime="昨天";break;
        case 2:getTime="前天";break;
        default:
        	  getTime=Integer.parseInt(UserTimeM)+"月"+Integer.parseInt(UserTimeD)+"日";
        	    break;
        }
        return getTime;		
	}
	
	/**
	 * Returns the timestamp as "yyyy-MM-dd HH:mm:ss" in the default time zone, or null if anything
	 * inside the try block throws.
	 */
	public static String getTime(int timestamp){

        Date currentdate = null;
        long time = 0 ;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
    
    	String strtimestamp=null;
        try{
            currentdate = new Date();
            //获取当前时间距离1970.1.1的时间戳，秒
            long current = currentdate.getTime()/1000;
            //相差的分钟数
            time = (current-timestamp)/60;
            Timestamp now = new Timestamp(System.currentTimeMillis());//获取系统当前时间
             strtimestamp = formatter.format(new Timestamp(IntToLong(timestamp)));
          String nowTimeM = strtimestamp.substring(5,7);
          String nowTimeD = strtimestamp.substring(8,10);
        
        } catch(Exception e){
            e.printStackTrace();
        } 
		return strtimestamp;
    }   
    
    
    /**
     * Widens to long before multiplying, so 1310457552 becomes 1310457552000 without int overflow.
     */
    public static long IntToLong(int i){
        return ((long)i)*1000;
    }
    
    
    public static void main(String[] args)
    {
    	int timestamp = 1310457552;
      
        String time = getTime(timestamp);
        System.out.println("timestamp-->"+time);
    }
	
	
	
}
