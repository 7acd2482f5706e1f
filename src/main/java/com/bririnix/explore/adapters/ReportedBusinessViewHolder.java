/*
 * Empty holder set as the tag of each reported-business row.
 */
package com.bririnix.explore.adapters;

public final class ReportedBusinessViewHolder {
}
