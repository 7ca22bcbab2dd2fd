package com.cysavik.webservice;

/**
 * The result holder each Server call creates; no call reads it yet, so it holds nothing.
 */
public class CommonResult {
}
