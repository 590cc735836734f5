package com.rallavan.cd.xiningrenda.my.adapter;

import android.content.Context;

import com.rallavan.cd.xiningrenda.meetfile.adapter.MeetFileAdapter;
import com.rallavan.cd.xiningrenda.meetfile.bean.MeetFile;

import java.util.List;

/**
 * Rows of the user's collected files, as a meeting's file list shows them.
 */
public class MyCollectAdapter extends MeetFileAdapter {

    public MyCollectAdapter(Context context, List<MeetFile> list) {
        super(context, list);
    }
}
