/*
 * Converts between a User and a JSON string through the shared JsonFactories.factory: deserialize
 * parses via UserJsonParser, and serialize writes via UserWriter into an in-memory buffer.
 */
package com.dalnera.user.json;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.user.account.User;

import java.io.IOException;
import java.io.StringWriter;

public final class UserSerializer {
    public static User deserialize(String jsonString) throws IOException {
        JsonParser parser = JsonFactories.factory.createParser(jsonString);
        // Steps onto the first token, which parseUser requires to be START_OBJECT; a string
        // holding only null yields null.
        parser.nextToken();
        return UserJsonParser.parseUser(parser);
    }

    public static User parseFromJson(JsonParser jsonParser) throws IOException {
        return UserJsonParser.parseUser(jsonParser);
    }

    public static String serialize(User user) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactories.factory.createGenerator(stringWriter);
        UserWriter.write(user, generator);
        // Closing flushes the generator's buffered output into the StringWriter, without which
        // toString could return partial JSON.
        generator.close();
        return stringWriter.toString();
    }
}
