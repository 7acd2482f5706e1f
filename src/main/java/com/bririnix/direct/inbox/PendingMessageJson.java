package com.bririnix.direct.inbox;

public final class PendingMessageJson {

    /**
     * lifecycle_state is written only when non-null. send_retry_count is always written, including
     * 0.
     */
    public static void serialize(com.a.a.a.h jsongenerator, SendMessageBase message)
    {
        if(message.lifecycleState != null)
        {
            String s = message.lifecycleState;
            jsongenerator.a("lifecycle_state", s);
        }
        int i = message.sendRetryCount;
        jsongenerator.a("send_retry_count");
        jsongenerator.b(i);
    }

    /**
     * Returns true only for the two names handled here, so the caller can try other field sets. A
     * JSON null leaves lifecycleState null.
     */
    protected static boolean parseField(SendMessageBase message, String s, com.a.a.a.l jsonparser) {
        boolean f = false;
        if ("lifecycle_state".equals(s)) {
            message.lifecycleState = jsonparser.d() != com.a.a.a.o.VALUE_NULL ? jsonparser.g(): null;
            f = true;
        }
        else if ("send_retry_count".equals(s)) {
            message.sendRetryCount = jsonparser.l();
            f = true;
        }
        return f;
    }
}
