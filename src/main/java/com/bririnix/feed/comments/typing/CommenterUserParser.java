package com.bririnix.feed.comments.typing;

import com.a.a.a.l;
import com.a.a.a.o;

public final class CommenterUserParser
{
    /**
     * Returns null unless the current token is START_OBJECT. id and username become null for JSON
     * null, and any other field is ignored.
     */
    public static CommenterUser parseFromJson(final l parser) {
        CommenterUser commenterUser = null;
        final CommenterUser commenterUser2 = new CommenterUser();
        if (parser.d() != o.START_OBJECT) {
            parser.c();
        }
        else {
            while (parser.a() != o.END_OBJECT) {
                final String e = parser.e();
                parser.a();
                if ("id".equals(e)) {
                    commenterUser2.userId = (parser.d() == o.VALUE_NULL) ? null : parser.g();
                }
                else if ("username".equals(e)) {
                    commenterUser2.username = ((parser.d() == o.VALUE_NULL) ? null : parser.g());
                }
                parser.c();
            }
            commenterUser = commenterUser2;
        }
        return commenterUser;
    }
}
