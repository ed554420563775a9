/*
 * Binds a list of Match objects to item_matches rows in a RecyclerView. Each bind sets both team
 * names and results and a formatted kick-off date. For each side it also shows either a crest
 * loaded by Glide from a fixed storage path plus the match's image name, or a coloured circle
 * holding the team's first letter. Tapping a row starts MatchesDetailsActivity with the match's
 * names, results, scorers, crest URLs and squad fields as extras. The list is read on every bind
 * and count, so its size at that moment is the item count.
 */
package gapps.premierleague.football.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import gapps.premierleague.football.PremierApp;
import gapps.premierleague.football.R;
import gapps.premierleague.football.activites.MatchesDetailsActivity;
import gapps.premierleague.football.model.Match;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.ViewHolder> {


    /**
     * The caller's list is stored as given, not copied; every bind and count reads it directly.
     */
    private ArrayList<Match> mDataset;

    private Context mContext;

    private int lastPosition = -1;



    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView homeTeam;
        public TextView guestTeam;
        public TextView homeTeamResult;
        public TextView guestTeamResult;
        public TextView dateText;
        public ImageView homeImageView;
        public ImageView guestImageView;
        public LinearLayout itemHolder;

        public RelativeLayout homeTeamImageLayout;
        public RelativeLayout guestTeamImageLayout;
        public TextView homeTeamImageLayoutTxtView;
        public TextView guestTeamImageLayoutTxtView;




        /**
         * Looks up all child views once per holder, so binding a recycled row does no searching.
         */
        public ViewHolder(View view) {
            super(view);

            homeTeam = (TextView) view.findViewById(R.id.HomeTeamTv);
            guestTeam = (TextView)view.findViewById(R.id.GuestTeamTv);
            homeTeamResult = (TextView)view.findViewById(R.id.homeTeamResultTv);
            guestTeamResult = (TextView)view.findViewById(R.id.guestTeamResultTv);
            dateText = (TextView)view.findViewById(R.id.dateTv);
            homeImageView = (ImageView)view.findViewById(R.id.homeImageView);
            guestImageView = (ImageView)view.findViewById(R.id.guestImgView);
            itemHolder = (LinearLayout)view.findViewById(R.id.itemMatchesHolder);
            homeTeamImageLayout = (RelativeLayout)view.findViewById(R.id.homeImageCircleLayout);
            guestTeamImageLayout = (RelativeLayout)view.findViewById(R.id.guestImageCircleLayout);
            homeTeamImageLayoutTxtView = (TextView) view.findViewById(R.id.homeImageCircleLayoutTextView);
            guestTeamImageLayoutTxtView = (TextView)view.findViewById(R.id.guestImageCircleLayoutTextView);
        }
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public MatchesAdapter(ArrayList<Match> myDataset, Context context) {
        mDataset = myDataset;

        mContext =context;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MatchesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                       int viewType) {
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_matches, parent, false);

        // Only one row type exists, so viewType is not used.
        return new ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {



        holder.homeTeam.setText(mDataset.get(position).getHomeTeam());
        holder.guestTeam.setText(mDataset.get(position).getGuestTeam());
        holder.homeTeamResult.setText(mDataset.get(position).getHomeTeamResult());
        holder.guestTeamResult.setText(mDataset.get(position).getGuestTeamResult());

        // The pattern gives the full month name, a two-digit day and 24-hour time in the device's
        // default locale and time zone. For 5 March at 14:30 in an English locale the text is
        // "March 05 14:30". A new formatter is made on every bind.
        DateFormat df = new SimpleDateFormat("MMMM dd HH:mm");

        // set new date format
        if (mDataset.get(position).getDate()!=null) {
            String reportDate = df.format(mDataset.get(position).getDate());

            holder.dateText.setText(reportDate);
        } else {
            // A missing date shows a slash instead of an empty field.
            holder.dateText.setText("/");
        }


        // without an image, show a coloured circle with the team's initial
        if (PremierApp.isImagesActive && mDataset.get(position).getHomeImg()!=null) {
            // The stored image value is a file name appended to a fixed storage path.
            Glide.with(mContext).load("https://s3.amazonaws.com/parseserver-s3/premierleague/" + mDataset.get(position).getHomeImg()).into(holder.homeImageView);
            // A recycled row may come from a match without an image: show the image, not the circle.
            holder.homeImageView.setVisibility(View.VISIBLE);
            holder.homeTeamImageLayout.setVisibility(View.GONE);
        } else {
            holder.homeTeamImageLayout.setVisibility(View.VISIBLE);
            // The circle colour follows the first character, with the ranges tested in order; each
            // regex only asks whether that one character lies in the range. Trace: "Arsenal" gives
            // A, blue; "Liverpool" gives L, red; "Tottenham" gives T, which fails A-G and G-N and
            // matches N-T, green. Boundary letters go to the first range that holds them, so G is
            // blue, N red and T green. A character outside A-Z, such as a lowercase letter or a
            // digit, matches none, and the background stays as the recycled row had it.
            if (mDataset.get(position).getHomeTeam()!=null && mDataset.get(position).getHomeTeam().substring(0, 1).matches(".*[A-G].*")) {
                holder.homeTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.blue_circle));
            } else if (mDataset.get(position).getHomeTeam()!=null && mDataset.get(position).getHomeTeam().substring(0,1).matches(".*[G-N].*")) {
                holder.homeTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.red_circle));
            } else if (mDataset.get(position).getHomeTeam()!=null && mDataset.get(position).getHomeTeam().substring(0,1).matches(".*[N-T].*")) {
                holder.homeTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.green_circle));
            } else if (mDataset.get(position).getHomeTeam()!=null && mDataset.get(position).getHomeTeam().substring(0,1).matches(".*[T-Z].*")) {
                holder.homeTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.purple_circle));
            }
            if (mDataset.get(position).getHomeTeam()!=null) {
                // The letter shown is the first character exactly as stored, case unchanged.
                holder.homeTeamImageLayoutTxtView.setText(mDataset.get(position).getHomeTeam().substring(0, 1));
            }
            // The image view is hidden so only the circle shows.
            holder.homeImageView.setVisibility(View.GONE);
        }

        // The guest side repeats the home logic with the guest fields and views.
        if (PremierApp.isImagesActive && mDataset.get(position).getGuestImg()!=null) {
            Glide.with(mContext).load("https://s3.amazonaws.com/parseserver-s3/premierleague/" + mDataset.get(position).getGuestImg()).into(holder.guestImageView);
            holder.guestImageView.setVisibility(View.VISIBLE);
            holder.guestTeamImageLayout.setVisibility(View.GONE);
        } else {
            holder.guestTeamImageLayout.setVisibility(View.VISIBLE);
            if (mDataset.get(position).getGuestTeam()!=null && mDataset.get(position).getGuestTeam().substring(0, 1).matches(".*[A-G].*")) {
                holder.guestTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.blue_circle));
            } else if (mDataset.get(position).getGuestTeam()!=null && mDataset.get(position).getGuestTeam().substring(0,1).matches(".*[G-N].*")) {
                holder.guestTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.red_circle));
            } else if (mDataset.get(position).getGuestTeam()!=null && mDataset.get(position).getGuestTeam().substring(0,1).matches(".*[N-T].*")) {
                holder.guestTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.green_circle));
            } else if (mDataset.get(position).getGuestTeam()!=null && mDataset.get(position).getGuestTeam().substring(0,1).matches(".*[T-Z].*")) {
                holder.guestTeamImageLayout.setBackground(ContextCompat.getDrawable(PremierApp.getAppContext(), R.drawable.purple_circle));
            }

            if (mDataset.get(position).getGuestTeam()!=null) {
                holder.guestTeamImageLayoutTxtView.setText(mDataset.get(position).getGuestTeam().substring(0, 1));
            }
            holder.guestImageView.setVisibility(View.GONE);
        }


        // A new listener is set on every bind; when clicked, it reads the match at the position
        // captured at bind time.
        holder.itemHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MatchesDetailsActivity.class);
                // Crest extras are sent as full URLs built the same way as above, not as bare
                // image names.
                intent.putExtra("homeImage", "https://s3.amazonaws.com/parseserver-s3/premierleague/" + mDataset.get(position).getHomeImg());
                intent.putExtra("guestImage", "https://s3.amazonaws.com/parseserver-s3/premierleague/" + mDataset.get(position).getGuestImg());
                intent.putExtra("homeName", mDataset.get(position).getHomeTeam());
                intent.putExtra("guestName", mDataset.get(position).getGuestTeam());
                intent.putExtra("homeResult", mDataset.get(position).getHomeTeamResult());
                intent.putExtra("guestResult", mDataset.get(position).getGuestTeamResult());
                // Scorer data goes under the keys homeSquad and guestSquad.
                intent.putExtra("homeSquad", mDataset.get(position).getHomeScorrer());
                intent.putExtra("guestSquad", mDataset.get(position).getGuestScorrer());

                // The two squad fields and their active flag are passed on unchanged.
                intent.putExtra("sostav1",mDataset.get(position).getSostav1());
                intent.putExtra("sostav2",mDataset.get(position).getSostav2());
                intent.putExtra("SostavActive",mDataset.get(position).getSostavactive());
                mContext.startActivity(intent);
            }
        });





    }



    @Override
    public int getItemCount() {
        // The item count is the list's current size.
        return mDataset.size();
    }
}
