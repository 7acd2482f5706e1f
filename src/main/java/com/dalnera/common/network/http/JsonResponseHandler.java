/*
 * Turns a body into T by calling a static parseFromJson(JsonParser) found through reflection,
 * after saving the raw body to a file when one is given. The method is looked up once per handler
 * and then cached. For a model class Foo that has no parseFromJson of its own, the lookup loads
 * FooParser through Foo's class loader and uses that class's method.
 */
package com.dalnera.common.network.http;

import com.dalnera.common.network.api.ResponseParser;
import com.fasterxml.jackson.core.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads a response with a generated parser: the given class's static parseFromJson(JsonParser), or
 * that of the class named like it plus "Parser" (the parser of a model class). Given a file, it
 * also keeps the raw body there before parsing it.
 */
public class JsonResponseHandler<T> extends ResponseParser<T> {
    private final Class<?> parserClass;
    private final File file;
    private Method parseMethod;

    public JsonResponseHandler(Class<?> parserClass) {
        this(parserClass, null);
    }

    public JsonResponseHandler(Class<?> parserClass, File file) {
        this.parserClass = parserClass;
        this.file = file;
    }

    @Override
    public T parse(byte[] body, int statusCode) throws IOException {
        if (this.file != null) {
            // The body is written to the path plus ".tmp" and then renamed onto the target, so a
            // half-written body never sits under the target's name. A failed write or rename
            // throws, and the body is not parsed.
            File temp = new File(this.file.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temp)) {
                out.write(body);
            }
            if (!temp.renameTo(this.file)) {
                throw new IOException("Cannot write " + this.file);
            }
        }
        return super.parse(body, statusCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T parseResponse(JsonParser parser) throws IOException {
        try {
            // The method is invoked with no receiver, so it has to be static.
            return (T) findParseMethod().invoke(null, parser);
        } catch (InvocationTargetException e) {
            // Exceptions thrown inside the parser arrive wrapped. IOException and unchecked
            // exceptions are rethrown as they were, and anything else, such as an Error, is
            // wrapped in an IOException.
            Throwable cause = e.getCause();
            if (cause instanceof IOException) {
                throw (IOException) cause;
            }
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IOException(cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Synchronized so that concurrent parses on one handler resolve the method, and make it
     * accessible, just once.
     */
    private synchronized Method findParseMethod() {
        if (this.parseMethod == null) {
            try {
                this.parseMethod = this.parserClass.getDeclaredMethod("parseFromJson", JsonParser.class);
            } catch (NoSuchMethodException e) {
                try {
                    Class<?> parser = Class.forName(this.parserClass.getName() + "Parser", true, this.parserClass.getClassLoader());
                    this.parseMethod = parser.getDeclaredMethod("parseFromJson", JsonParser.class);
                } catch (ClassNotFoundException | NoSuchMethodException missing) {
                    throw new IllegalStateException("No parseFromJson for " + this.parserClass.getName(), missing);
                }
            }
            // Generated parsers may sit in classes that are not public.
            this.parseMethod.setAccessible(true);
        }
        return this.parseMethod;
    }
}
