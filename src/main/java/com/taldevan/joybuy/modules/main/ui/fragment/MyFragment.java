/*
 * Shows a vertical list of classification items taken from the fragment arguments. A Serializable
 * list under TAG goes to the adapter, along with a name under TAG_FCNAME. Without arguments the
 * adapter receives an empty list.
 */
package com.taldevan.joybuy.modules.main.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.taldevan.joybuy.R;
import com.taldevan.joybuy.modules.main.adapter.CommondityClassificationAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {
    private RecyclerView recyclerView;
    private CommondityClassificationAdapter classificationAdapter;

    public static final String TAG ="MyFragment";

    public static final String  TAG_FCNAME="tag_fcname";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; the fragment framework attaches the returned
        // root itself.
        View view = inflater.inflate(R.layout.fragment_super_my, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.rcy_view);
        classificationAdapter = new CommondityClassificationAdapter(getActivity());
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Declares that adapter changes do not alter the RecyclerView's own size, which lets it
        // skip relayout of itself on content changes.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(classificationAdapter);

        // Must run after the adapter is created, since initData writes into classificationAdapter.
        initData();

        return view;
    }

    private void initData() {
        List mList = new ArrayList<>();
        if (getArguments()!=null){
            mList = (List) getArguments().getSerializable(TAG);
            // Falls back to an empty name when the key is missing.
            String mfcname = getArguments().getString(TAG_FCNAME,"");
            classificationAdapter.setFClaName(mfcname);
        }
        classificationAdapter.addData(mList);

    }

}
