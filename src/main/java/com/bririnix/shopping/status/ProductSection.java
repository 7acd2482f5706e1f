/*
 * Selects which post section of a product page is shown: related posts or community posts.
 */
package com.bririnix.shopping.status;

public enum ProductSection {
    RELATED_POSTS,
    FROM_THE_COMMUNITY
}
