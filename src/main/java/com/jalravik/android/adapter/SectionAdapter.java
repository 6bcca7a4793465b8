package com.jalravik.android.adapter;

import android.support.v7.widget.eh;
import android.view.ViewGroup;

import com.jalravik.android.facebook.model.Album;
import com.jalravik.android.facebook.model.GraphUser;
import com.jalravik.android.view.AlbumSelectionListener;
import com.jalravik.android.view.AlbumView;
import com.jalravik.android.view.AlbumViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Album list adapter
 */
public class SectionAdapter extends eh<AlbumViewHolder> {

    /**
     * Holds users or albums; the adapter shows only one kind at a time.
     */
    private final ArrayList<GraphUser> users;
    private final ArrayList<Album> requests;
    private final AlbumSelectionListener listener;

    public SectionAdapter(AlbumSelectionListener listener) {
        super ();

        this.listener = listener;
        users = new ArrayList<GraphUser>();
        requests = new ArrayList<Album>();
    }

    @Override
    public AlbumViewHolder b(ViewGroup viewGroup, int type) {
        return new AlbumViewHolder(new AlbumView(viewGroup.getContext()), type, listener);
    }

    @Override
    public void a(AlbumViewHolder albumViewHolder, int i) {
        int type = b(i);
        // Type 0 rows read users and type 1 rows read albums, each at the same position.
        if(type == 0) {
            albumViewHolder.setAlbumId(users.get(i).getId());
            albumViewHolder.setPictureUrl(users.get(i).getPicture().getUrl());
            albumViewHolder.setAlbumName(users.get(i).getName());

        } else if(type == 1) {
            albumViewHolder.setAlbumId(requests.get(i).getId());
            albumViewHolder.setPictureUrl(requests.get(i).getPicture());
            albumViewHolder.setPhotos(requests.get(i).getImages());
        }
    }

    @Override
    public int a() {
        int size = 0;
        // If both lists have entries the count is zero, so nothing is shown.
        if(users.size() != 0 || requests.size() != 0) {
            if(users.size() > 0 && requests.size() == 0) {
                size = users.size();

            } else if(requests.size() > 0 && users.size() == 0) {
                size = requests.size();
            }
        }
        return size;
    }

    @Override
    public int b(int position) {
        int type = 0;

        // With no users every row is an album; with users and no albums every row is a user.
        if(users.size() == 0) {
            type = 1;
        } else if(requests.size() == 0) {
            type = 0;
        } else {
            type = super.b(position);
        }
        return type;
    }

    public void addRequests(List<Album> albums) {
        if(albums.size() > 0) {
            // The starting position equals the old size, as in addUsers.
            int start = requests.size();
            requests.addAll(albums);
            // The second argument is the number of albums added.
            b(start, albums.size());
        }
    }

    public void addUsers(List<GraphUser> users) {
        if(users.size() > 0) {
            // The starting position equals the old size, which is 0 when empty.
            int start = this.users.size() > 0 ? this.users.size() : 0;
            this.users.addAll(users);
            b(start, users.size());
        }
    }
}
