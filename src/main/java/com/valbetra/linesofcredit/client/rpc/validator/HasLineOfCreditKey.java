package com.valbetra.linesofcredit.client.rpc.validator;

/**
 * Interface providing the "getLineOfCreditKey" method 
 */
public interface HasLineOfCreditKey 
{
	public String getLineOfCreditKey();
	
}
