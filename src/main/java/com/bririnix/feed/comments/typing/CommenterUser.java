/*
 * Id and username of a commenter, as filled by CommenterUserParser.
 */
package com.bririnix.feed.comments.typing;

public final class CommenterUser
{
    public String userId;
    public String username;
}
