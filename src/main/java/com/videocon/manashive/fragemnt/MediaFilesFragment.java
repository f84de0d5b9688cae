/*
 * Serves one home tab from the media store. onResume runs the query and fills ids, paths and a
 * names list in the same row order, so one list position indexes all three. The click handlers
 * read ids and paths by that position. Subclasses supply the content uri, the folder, and what
 * open and showMenu do.
 */
package com.videocon.manashive.fragemnt;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telmerix.android.manashive.AndroidHomeConverter;
import com.telmerix.android.manashive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A home tab: the media-store files of one folder of the app folder, newest first. A tap opens the
 * file, a long press shows its row menu.
 */
abstract class MediaFilesFragment extends Fragment implements AdapterView.OnItemClickListener,
      AdapterView.OnItemLongClickListener {
   final Uri contentUri;
   final String folder;
   /**
    * ids and paths run parallel to the list rows: index i in each holds row i of the last query.
    */
   final List<Long> ids = new ArrayList<Long>();
   final List<String> paths = new ArrayList<String>();

   MediaFilesFragment(Uri contentUri, String folder) {
      this.contentUri = contentUri;
      this.folder = folder;
   }

   abstract void open(AndroidHomeConverter home, String path);

   abstract void showMenu(AndroidHomeConverter home, View view, Uri uri, String path, int position);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.fragment_files, container, false);
   }

   /** Lists the folder's files each time the tab comes to the front, so a file deleted elsewhere is gone. */
   @Override
   public void onResume() {
      super.onResume();
      List<String> names = new ArrayList<String>();
      // The lists are cleared first because onResume runs every time the tab returns, and would
      // otherwise append duplicate rows.
      ids.clear();
      paths.clear();
      // The LIKE pattern is the external storage path, then folder_name, then the folder and "/%".
      // With folder Audio it matches any path under that Audio folder, including deeper ones.
      Cursor cursor = getActivity().getContentResolver().query(contentUri,
            new String[]{"_id", "_data", "_display_name"}, "_data like ?",
            new String[]{Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/" + folder + "/%"}, "_id DESC");
      // Column indexes 0, 1 and 2 follow the projection order: _id, _data, _display_name.
      while (cursor.moveToNext()) {
         ids.add(cursor.getLong(0));
         paths.add(cursor.getString(1));
         names.add(cursor.getString(2));
      }
      cursor.close();
      // getView() is set here because onCreateView has already returned the inflated layout before
      // onResume runs.
      ListView list = (ListView) getView().findViewById(R.id.file_list);
      list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, names));
      list.setOnItemClickListener(this);
      list.setOnItemLongClickListener(this);
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      open((AndroidHomeConverter) getActivity(), paths.get(position));
   }

   @Override
   public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
      // The row's content uri is the tab's uri with its _id appended. Returning true consumes the
      // long press, so no click follows it.
      showMenu((AndroidHomeConverter) getActivity(), view,
            ContentUris.withAppendedId(contentUri, ids.get(position)), paths.get(position), position);
      return true;
   }
}
