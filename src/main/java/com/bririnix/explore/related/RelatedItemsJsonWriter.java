/*
 * Serialises related-item data to JSON text with Jackson. One overload writes a plain array of
 * type values; the other writes an array of {id, type} objects. Both write into a StringWriter and
 * return its text once the generator is closed.
 */
package com.bririnix.explore.related;

import com.fasterxml.jackson.core.JsonGenerator;
import com.bririnix.discovery.related.model.RelatedItem;
import com.bririnix.discovery.related.model.RelatedItemType;
import com.dalnera.common.json.JsonFactories;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

public final class RelatedItemsJsonWriter  {
  public static String toJson(Iterable<RelatedItemType> types) {
    StringWriter baos = new StringWriter();
    try {
      JsonGenerator jg = JsonFactories.factory.createGenerator(baos);
      // Records the first failure so the finally block knows whether an error from close must be
      // added as suppressed instead of thrown.
      Throwable primaryThrowable = null;
      try {
        jg.writeStartArray();
        // An empty iterable produces just [].
        for (RelatedItemType item : types) {
          jg.writeString(item.value);
        }
        jg.writeEndArray();

      } catch (Throwable e) {
        primaryThrowable = e;
        throw e;
      } finally {
        if (primaryThrowable != null) {
          try {
            jg.close();
          } catch (Throwable e) {
            primaryThrowable.addSuppressed(e);
          }
        } else {
          // Closing flushes the generator's buffered output into the StringWriter, so toString is
          // only complete after this.
          jg.close();
        }
      }
    } catch (IOException e) {
      //noop
    }

    // An IOException from creating, writing or closing is swallowed above, so this returns
    // whatever reached the writer, which may be empty or cut short.
    return baos.toString();
  }

  public static String toJson(List<RelatedItem> items) {
    StringWriter baos = new StringWriter();
    try {
      JsonGenerator jg = JsonFactories.factory.createGenerator(baos);
      Throwable primaryThrowable = null;
      try {
        jg.writeStartArray();
        for (RelatedItem item : items) {
          // Hashtags use their name as id and other types use itemId, so one hashtag item gives
          // [{"id":<its name>,"type":<its type value>}].
          String id = item.getType() == RelatedItemType.HASHTAG ? item.name : item.itemId;
          RelatedItemType type = item.getType();

          jg.writeStartObject();
          jg.writeStringField("id", id);
          jg.writeStringField("type", type.value);
          jg.writeEndObject();
        }
        jg.writeEndArray();

      } catch (Throwable e) {
        primaryThrowable = e;
        throw e;
      } finally {
        if (primaryThrowable != null) {
          try {
            jg.close();
          } catch (Throwable e) {
            primaryThrowable.addSuppressed(e);
          }
        } else {
          jg.close();
        }
      }
    } catch (IOException e) {
      //noop
    }

    return baos.toString();
  }
}
