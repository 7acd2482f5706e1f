/*
 * Callback that receives the PartnerItem whose row or radio button was tapped.
 */
package com.dalnera.business.adapter;

import com.dalnera.business.model.PartnerItem;

public interface RowSelectionListener
{
    void onRowSelected(final PartnerItem item);
}
