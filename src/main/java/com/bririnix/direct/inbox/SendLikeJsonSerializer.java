package com.bririnix.direct.inbox;

/**
 * LikeMessage adds no fields of its own, so only the MessageBaseJson fields are written.
 */
final class SendLikeJsonSerializer implements com.dalnera.common.json.typed.TypeSerializer {


    @Override
    public final Object parse(com.a.a.a.l jsonparser)
    {
        return LikeMessageParser.parseFromJson(jsonparser);
    }

    @Override
    public final void serialize(com.a.a.a.h jsongenerator, Object obj)
    {
        jsongenerator.c();
        MessageBaseJson.serialize(jsongenerator, (LikeMessage)obj);
        jsongenerator.d();
    }
}
