/*
 * Coroutine body that copies rows from an already positioned Cursor into FragmentListSong's three
 * parallel lists. create builds a fresh instance with the same cursor, column indexes and
 * fragment, and invoke runs it straight through to the unit result.
 */
package app.ui.handlers;

import android.database.Cursor;

import j8.t1_2;

import jd.b0_2;

import kc.w_2;

import oc.c_2;

import pc.a_2;

import qc.i;

import sound.recorder.widget.ui.fragment.FragmentListSong;

import yc.p_2;

public final class SongCursorLoader extends i implements p_2 {
    public final Cursor cursor;
    public final int titleColumn;
    public final int dataColumn;
    public final FragmentListSong song;

    public SongCursorLoader(int titleColumn, int i2, Cursor cursor, c_2 continuation, FragmentListSong fragmentListSong) {
        super(2, continuation);
        this.cursor = cursor;
        this.titleColumn = titleColumn;
        this.dataColumn = i2;
        this.song = fragmentListSong;
    }

    @Override
    public final c_2 create(Object obj, c_2 continuation) {
        return new SongCursorLoader(this.titleColumn, this.dataColumn, this.cursor, continuation, this.song);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SongCursorLoader songCursorLoader = (SongCursorLoader) create((b0_2) obj, (c_2) obj2);
        w_2 unit = w_2.a;
        songCursorLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String string;
        a_2 coroutineSingletons = a_2.COROUTINE_SUSPENDED;
        t1_2.R(obj);
        Cursor cursor;
        // reads every remaining row, starting at the current one
        do {
            cursor = this.cursor;
            String string2 = cursor.getString(this.titleColumn);
            // Null columns become empty strings, so each row adds exactly one entry to each list
            // and the three lists keep the same length for the index lookups in
            // SongItemClickListener. For example, a row with title A and null data adds "" to
            // songList, A to songTitles and "" to songFiles.
            String str = string2 != null ? string2 : "";
            String string3 = cursor.getString(this.dataColumn);
            if (string3 != null) {
                string = string3;
            } else {
                string = "";
            }
            FragmentListSong fragmentListSong = this.song;
            fragmentListSong.songList.add(string);
            fragmentListSong.songTitles.add(str);
            fragmentListSong.songFiles.add("");
        } while (cursor.moveToNext());
        return w_2.a;
    }
}
