/*
 * Binds a list of Team objects to league-table rows showing position, name, matches played,
 * difference, points and crest. onCreateViewHolder always builds a ViewHolderTableItem from
 * item_table, and onBindViewHolder casts every holder back to that type before bindTableItem fills
 * it. Tapping a row starts TableDetailsActivity with the team's name.
 */
package gapps.premierleague.football.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.activites.TableDetailsActivity;
import gapps.premierleague.football.model.Team;

import java.util.ArrayList;

public class TableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;


    /**
     * Holds the row's views, looked up once when the holder is created.
     */
    public class ViewHolderTableItem extends RecyclerView.ViewHolder {
        public TextView number;
        public TextView title;
        public TextView mp;
        public TextView dif;
        public TextView pts;

        public ImageView imageView;
        public LinearLayout containter;


        public ViewHolderTableItem(View view) {
            super(view);

            number = (TextView)view.findViewById(R.id.numberTv);
            title = (TextView) view.findViewById(R.id.nameTv);
            mp = (TextView) view.findViewById(R.id.mpTv);
            dif = (TextView) view.findViewById(R.id.difTv);
            pts = (TextView) view.findViewById(R.id.ptsTv);
            imageView = (ImageView)view.findViewById(R.id.parseImageView);
            // The container is the row's click target.
            containter = (LinearLayout)view.findViewById(R.id.rlt);

        }
    }

    /**
     * The caller's list, stored as given and read on every bind and count.
     */
    private ArrayList<Team> mDataset;


    // Provide a suitable constructor (depends on the kind of dataset)
    public TableAdapter(Context context, ArrayList<Team> myDataset) {
        mContext = context;
        mDataset = myDataset;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {


        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table, parent, false);

        return new ViewHolderTableItem(v);




    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder creates only this holder type.
        bindTableItem((ViewHolderTableItem) holder, position);

    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    private void bindTableItem(final ViewHolderTableItem holder, final int position) {
        // The position number is written only when the team and its number exist; otherwise a
        // recycled row keeps its earlier number text. The number is converted with toString before
        // display.
        if (mDataset.get(position) != null && mDataset.get(position).getNumber() != null) {
            holder.number.setText(mDataset.get(position).getNumber().toString());
        }
        holder.title.setText(mDataset.get(position).getName());
        holder.mp.setText(mDataset.get(position).getMP());
        holder.dif.setText(mDataset.get(position).getDif());
        holder.pts.setText(mDataset.get(position).getPts());

        // The crest is loaded only when images are enabled and the team has an image file, and
        // cleared otherwise.
        if (PremierApp.isImagesActive && mDataset.get(position).getImage() != null) {
            Glide.with(mContext).load(mDataset.get(position).getImage().getUrl()).into(holder.imageView);
        } else {
            // A recycled holder would otherwise keep another team's crest.
            Glide.clear(holder.imageView);
        }

        // The listener is replaced on each bind and reads the team at the position captured then.
        holder.containter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TableDetailsActivity.class);
                // Only the team name goes into the Intent.
                intent.putExtra("teamName",mDataset.get(position).getName());
                mContext.startActivity(intent);
            }
        });


    }
}
