// Replacement for the task manager's running-app entry: one running package with its memory (KB),
// importance, CPU usage and system flag. Travels between the CPU screens as a Parcelable.
package com.apus.taskmanager.processclear;

import android.os.Parcel;
import android.os.Parcelable;

public class ProcessRunningInfo implements Parcelable {

    public String packageName;
    public String label;
    /** 101 selected, 103 ignored; anything but 103 counts as selected. */
    public int state = 101;
    /** Memory of all the package's processes, in KB. */
    public int memory;
    /** The same figure as memory, as a long. */
    public long memorySize;
    /** The most important (lowest) RunningAppProcessInfo.importance among the processes. */
    public int importance;
    /** CPU usage in percent. */
    public int usage;
    boolean system;

    public ProcessRunningInfo(String packageName) {
        this.packageName = packageName;
        this.label = packageName;
    }

    protected ProcessRunningInfo(Parcel in) {
        packageName = in.readString();
        label = in.readString();
        state = in.readInt();
        memory = in.readInt();
        memorySize = in.readLong();
        importance = in.readInt();
        usage = in.readInt();
        system = in.readInt() != 0;
    }

    /** A system app (ApplicationInfo.FLAG_SYSTEM). */
    public boolean isSystem() {
        return system;
    }

    // The three names below are the same flag, as the killers' callers use it.
    public boolean isLocked() {
        return system;
    }

    public boolean isAutoStart() {
        return system;
    }

    public boolean isKillable() {
        return system;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(label);
        dest.writeInt(state);
        dest.writeInt(memory);
        dest.writeLong(memorySize);
        dest.writeInt(importance);
        dest.writeInt(usage);
        dest.writeInt(system ? 1 : 0);
    }

    public static final Parcelable.Creator<ProcessRunningInfo> CREATOR = new Parcelable.Creator<ProcessRunningInfo>() {
        @Override
        public ProcessRunningInfo createFromParcel(Parcel in) {
            return new ProcessRunningInfo(in);
        }

        @Override
        public ProcessRunningInfo[] newArray(int size) {
            return new ProcessRunningInfo[size];
        }
    };
}
