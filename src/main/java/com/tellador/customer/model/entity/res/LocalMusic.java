/*
 * Describes one audio file by name, path, album, artist, size and duration, and lets it pass
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must move
 * the six fields in one shared order, and CREATOR rebuilds instances from a Parcel through that
 * constructor.
 */
package com.tellador.customer.model.entity.res;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A music file on the device.
 */
public class LocalMusic implements Parcelable {
    private String name;
    private String path;
    private long duration;
    private String album;
    private String artist;
    private long size;

    public LocalMusic() {
    }

    /**
     * Takes size before duration, the reverse of the field order, so callers must pass the two
     * longs in this order.
     */
    public LocalMusic(String name, String path, String album, String artist, long size, long duration) {
        this.name = name;
        this.path = path;
        this.album = album;
        this.artist = artist;
        this.size = size;
        this.duration = duration;
    }

    /**
     * Reads in the exact order writeToParcel writes (name, path, duration, album, artist, size);
     * changing one side alone misreads every later field.
     */
    protected LocalMusic(Parcel in) {
        name = in.readString();
        path = in.readString();
        duration = in.readLong();
        album = in.readString();
        artist = in.readString();
        size = in.readLong();
    }

    public String getArtist() {
        return artist;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeLong(duration);
        dest.writeString(album);
        dest.writeString(artist);
        dest.writeLong(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this creator by the field name CREATOR, so it must stay public, static and
     * named so.
     */
    public static final Creator<LocalMusic> CREATOR = new Creator<LocalMusic>() {
        @Override
        public LocalMusic createFromParcel(Parcel in) {
            return new LocalMusic(in);
        }

        @Override
        public LocalMusic[] newArray(int size) {
            return new LocalMusic[size];
        }
    };
}
