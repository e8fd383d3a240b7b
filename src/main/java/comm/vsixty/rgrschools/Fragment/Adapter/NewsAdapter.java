/*
 * Lists news items with subject, reference date and remarks, plus a date badge built from the
 * reference date. onBindViewHolder first sets the text fields. It then parses the date as
 * day/month/year and splits it into a badge of day and short month, with the year on its own line.
 * When parsing fails, the plain text stays in place and the badge views are cleared.
 */
package comm.vsixty.rgrschools.Fragment.Adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import comm.vsixty.rgrschools.API.Model.NewsModel;
import comm.vsixty.rgrschools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Activity activity;
    public ArrayList<NewsModel> newsModels;

    public NewsAdapter(Activity activity, ArrayList<NewsModel> newsModels) {
        this.activity = activity;
        this.newsModels = newsModels;
    }

    @NonNull
    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.news_adapter, parent, false);
        NewsAdapter.ViewHolder viewHolder = new NewsAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull NewsAdapter.ViewHolder holder, int position) {
        holder.tvSubject.setText(newsModels.get(position).getSubject());
        holder.tvDate.setText(newsModels.get(position).getRefDate());
        holder.tvRemarks.setText(newsModels.get(position).getReMarks());

        // The reference date must read as day, month and four-digit year separated by slashes for
        // the badge to be filled.
        String refdate = newsModels.get(position).getRefDate();
        // A SimpleDateFormat with no locale uses the device's default locale. It is lenient by
        // default, so out-of-range parts roll over into the next month or year instead of failing.
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            // parse throws ParseException when the start of the text does not match the pattern,
            // which sends control to the catch below.
            Date date = inputFormat.parse(refdate);
            String dayNumberSuffix = (String) DateFormat.format("dd", date);
            String month = (String) DateFormat.format("MMM", date);
            String year = (String) DateFormat.format("yyyy", date);

            // The badge stacks the two-digit day above the month's short name in the default
            // locale. The four-digit year goes in its own view.
            holder.tvDateTag.setText(dayNumberSuffix + "\n" + month);
            holder.tvDateYear.setText(year);

            holder.tvSubject.setText(newsModels.get(position).getSubject());
            holder.tvDate.setText(newsModels.get(position).getRefDate());
            holder.tvRemarks.setText(newsModels.get(position).getReMarks());

        } catch (ParseException e) {
            // The stack trace is only logged. The row still shows the subject, date and remarks
            // set before the try.
            e.printStackTrace();
            // A recycled row would otherwise keep the previous item's badge.
            holder.tvDateTag.setText("");
            holder.tvDateYear.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return newsModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvSubject, tvDate, tvRemarks, tvMore, tvStatus;
        TextView tvDateTag, tvDateYear;

        public ViewHolder(View itemView) {
            super(itemView);

            tvSubject = itemView.findViewById(R.id.tvSubject);
            tvDate = itemView.findViewById(R.id.tvDate);
            tvRemarks = itemView.findViewById(R.id.tvRemarks);
            tvDateTag = itemView.findViewById(R.id.tvDateTag);
            tvDateYear = itemView.findViewById(R.id.tvDateYear);

        }
    }

}
