package com.bririnix.bugreporter;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One bug report on its way to the report screen: what the form shows (title, hint, disclaimer,
 * whether the category picker shows), what the user wrote, who reports it, where it comes from,
 * and the screenshots and logs attached. Passed to BugReporterActivity as a Parcelable.
 */
public final class BugReport implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BugReportParcelCreator();

    public String title;
    public String description;
    public String hint;
    public String disclaimer;
    public boolean showCategorySelector = true;
    public String userId;
    public String categoryId;
    public String source;
    public List<String> screenshotPaths = new ArrayList<>();
    public List<String> logPaths = new ArrayList<>();

    public BugReport() {
    }

    BugReport(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.hint = in.readString();
        this.disclaimer = in.readString();
        this.showCategorySelector = in.readInt() != 0;
        this.userId = in.readString();
        this.categoryId = in.readString();
        this.source = in.readString();
        in.readStringList(this.screenshotPaths);
        in.readStringList(this.logPaths);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.title);
        out.writeString(this.description);
        out.writeString(this.hint);
        out.writeString(this.disclaimer);
        out.writeInt(this.showCategorySelector ? 1 : 0);
        out.writeString(this.userId);
        out.writeString(this.categoryId);
        out.writeString(this.source);
        out.writeStringList(this.screenshotPaths);
        out.writeStringList(this.logPaths);
    }
}
