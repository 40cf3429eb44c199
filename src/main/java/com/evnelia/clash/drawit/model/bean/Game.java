/*
 * Parcelable state for one round: topic id, whether it is the first start, whether the answer was
 * right, and an optional stored record. Only the topic and the two flags travel through a Parcel.
 * The record is left out, so a Game rebuilt from a parcel has a null record.
 */
package com.evnelia.clash.drawit.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StoredRecord;

public class Game implements Parcelable {
    private long topic;
    private boolean firstStart;
    private boolean isRight;
    private StoredRecord record;

    /**
     * isRight starts true when not given, and record stays null until setRecord.
     */
    public Game(long topic, boolean firstStart) {
        this.topic = topic;
        this.firstStart = firstStart;
        this.isRight = true;
        this.record = null;
    }

    public Game(long topic, boolean firstStart, boolean isRight) {
        this.topic = topic;
        this.firstStart = firstStart;
        this.isRight = isRight;
        this.record = null;
    }

    public StoredRecord getRecord() {
        return record;
    }

    public long getTopic() {
        return topic;
    }

    public boolean isFirstStart() {
        return firstStart;
    }

    public boolean isRight() {
        return isRight;
    }

    public void setFirstStart(boolean firstStart) {
        this.firstStart = firstStart;
    }

    public void setRecord(StoredRecord record) {
        this.record = record;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    public void setTopic(long topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        return "Game{" +
                "topic=" + topic +
                ", firstStart=" + firstStart +
                ", isRight=" + isRight +
                ", record=" + record +
                '}';
    }

    /**
     * Reads fields in the order writeToParcel writes them: a long, then two bytes, where any
     * non-zero byte means true.
     */
    public Game(Parcel in) {
        topic = in.readLong();
        firstStart = in.readByte() != 0;
        isRight = in.readByte() != 0;
    }

    public static final Creator<Game> CREATOR = new Creator<Game>() {
        @Override
        public Game createFromParcel(Parcel in) {
            return new Game(in);
        }

        @Override
        public Game[] newArray(int size) {
            return new Game[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as the bytes 1 or 0; this order must stay in step with the Parcel
        // constructor.
        dest.writeLong(topic);
        dest.writeByte((byte) (firstStart ? 1 : 0));
        dest.writeByte((byte) (isRight ? 1 : 0));
    }
}
