/*
 * Describes one failed send as a domain, code, channel, transient flag and message. fromResponse
 * turns an HTTP status into an "http"-domain error with code and flag set. Other statuses fall
 * back through fromChannel to a shared per-channel network error. The fields are public and
 * mutable, and fromChannel returns shared static instances, so changing a field on a returned
 * error changes it for every caller.
 */
package com.bririnix.direct.send.error;

public final class SendError
{
	public String errorDomain;
	public String errorCode;
	public String sendChannel;
	public boolean isTransient;
	public String message;
	
	/**
	 * Starting values for SendErrorParser; any field absent from the JSON keeps these defaults.
	 */
	SendError()
	{
		this("unknown", "0", "na", false, null);
	}
	
	private SendError(String errorDomain, String errorCode, String sendChannel, boolean isTransient, String message)
	{
		this.errorDomain = errorDomain;
		this.errorCode = errorCode;
		this.sendChannel = sendChannel;
		this.isTransient = isTransient;
		this.message = message;
	}
	
	public static SendError fromResponse(int statusCode, String channel, String message)
	{
		// Too many requests is the only HTTP client error worth retrying
		if (statusCode == 429)
			return create(Integer.valueOf(statusCode), channel, true, message);
		
		// For example, 404 gives code "404" and is not transient, while 503 is not in this range
		// and drops to fromChannel.
		if (statusCode >= 400 && statusCode < 500)
			return create(Integer.valueOf(statusCode), channel, false, message);
		
		return fromChannel(channel);
	}
	
	public static SendError create(Integer errorCode, String sendChannel, boolean isTransient, String errorMessage)
	{
		if (errorCode != null)
			return new SendError("http", Integer.toString(errorCode.intValue()), sendChannel, isTransient, errorMessage);
		
		return fromChannel(sendChannel);
	}
	
	public static SendError fromChannel(String channel)
	{
		SendError error;
		// A null channel throws here; every value other than "http", unknown ones included, gets
		// the non-transient mqtt error.
		if (channel.equals("http"))
			error = httpNetworkError;
		else
			error = mqttNetworkError;
		return error;
	}
	
	/**
	 * Both network errors use code "1" but differ in channel and transient flag.
	 */
	public static final SendError httpNetworkError = new SendError("client", "1", "http", true, "client network");
	public static final SendError mqttNetworkError = new SendError("client", "1", "mqtt", false, "client network");
	public static final SendError noNetworkError = new SendError("client", "2", "http", true, "no network detected");
	/**
	 * These three are not final and can be reassigned; the two "4" errors differ only in transient
	 * flag and message.
	 */
	public static SendError mqttTimeout = new SendError("client", "3", "mqtt", true, "mqtt timeout");
	public static SendError notRetrying = new SendError("client", "4", "na", false, "client not attempting to retry");
	public static SendError notRetryingAgain = new SendError("client", "4", "na", true, "client not retrying again");
}
