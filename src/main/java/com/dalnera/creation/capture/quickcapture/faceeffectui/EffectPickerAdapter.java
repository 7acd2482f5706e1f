package com.dalnera.creation.capture.quickcapture.faceeffectui;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririnix.android.R;
import com.bririnix.camera.effect.encoding.IgCameraControllerImpl;
import com.bririnix.camera.effect.model.CameraEffect;
import com.bririnix.camera.mpfacade.CameraEffectFacade;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of face effects of an effect picker (after capture, or the live camera's tray). Its
 * first item is "no effect"; a tap selects an item and tells the delegate (with a null effect for
 * the first one).
 */
public class EffectPickerAdapter extends RecyclerView.Adapter<EffectPickerAdapter.EffectHolder> {
    private final EffectPickerDelegate delegate;
    private final Context context;
    private final List<CameraEffect> effects = new ArrayList<>();
    private int selectedIndex;

    public EffectPickerAdapter(EffectPickerDelegate delegate, Context context) {
        this.delegate = delegate;
        this.context = context;
    }

    /** Shows the effects that the camera has downloaded. */
    public final void loadEffects() {
        IgCameraControllerImpl controller = CameraEffectFacade.getController(this.context);
        setEffects(controller != null ? controller.getEffectList() : new ArrayList<CameraEffect>());
    }

    /** Shows these effects after the "no effect" item; the selection goes back to that item. */
    public final void setEffects(List<CameraEffect> list) {
        this.effects.clear();
        this.effects.addAll(list);
        this.selectedIndex = 0;
        notifyDataSetChanged();
    }

    /** Marks the item at index (0 is "no effect") selected, without telling the delegate. */
    public final void setSelectedIndex(int index) {
        if (index < 0 || index >= getItemCount()) {
            return;
        }
        this.selectedIndex = index;
        notifyDataSetChanged();
    }

    /** The effect at a position; null for the "no effect" item. */
    public final CameraEffect getEffect(int position) {
        return position == 0 ? null : this.effects.get(position - 1);
    }

    @Override
    public int getItemCount() {
        return this.effects.size() + 1;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        int size = parent.getResources().getDimensionPixelSize(R.dimen.face_effect_picker_height);
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setMaxLines(2);
        return new EffectHolder(view);
    }

    @Override
    public void onBindViewHolder(final EffectHolder holder, int position) {
        CameraEffect effect = getEffect(position);
        holder.label.setText(effect == null ? this.context.getString(R.string.face_effect_none) : effect.name);
        boolean selected = position == this.selectedIndex;
        holder.label.setTextColor(selected ? Color.BLACK : Color.WHITE);
        holder.label.setBackgroundColor(selected ? Color.WHITE : Color.TRANSPARENT);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int index = holder.getAdapterPosition();
                if (index == RecyclerView.NO_POSITION) {
                    return;
                }
                setSelectedIndex(index);
                EffectPickerAdapter.this.delegate.onEffectSelected(getEffect(index), index);
            }
        });
    }

    /** One effect's cell. */
    static final class EffectHolder extends RecyclerView.ViewHolder {
        final TextView label;

        EffectHolder(TextView view) {
            super(view);
            this.label = view;
        }
    }
}
