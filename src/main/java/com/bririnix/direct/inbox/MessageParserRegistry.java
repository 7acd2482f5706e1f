/*
 * Holds one registry, built once during static initialization, that maps each pending send type
 * name to the serializer that parses and writes it. Five names are registered, from
 * "send_text_message" to "send_reshare".
 */
package com.bririnix.direct.inbox;

import com.dalnera.common.json.typed.TypeRegistry;

public final class MessageParserRegistry {

	public static final TypeRegistry<SendMessageBase> registry
	= new TypeRegistry<SendMessageBase>(SendMessageBase.class)
            .register("send_text_message", new SendTextJsonSerializer())
            .register("send_link_message", new SendLinkJsonSerializer())
            .register("send_like_message", new SendLikeJsonSerializer())
            .register("send_reaction", new SendReactionJsonSerializer())
            .register("send_reshare", new SendReshareJsonSerializer());
}
