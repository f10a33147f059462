/*
 * Lists country calling codes in a RecyclerView, one row per CountryCodeMobel, and supplies
 * section headers through StickyRecyclerHeadersAdapter. Rows read the bean's name, code and
 * current flag. Headers are grouped by getHeaderId and labelled from the same list's sortLetters.
 * A click passes the row's position to the listener set with setOnItemClickListener.
 */
package com.evmeto.news.memberCenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evmeto.news.R;
import com.evmeto.news.memberCenter.beans.CountryCodeMobel;
import com.evmeto.news.widget.customRecyclerView.StickyRecyclerHeadersAdapter;

import java.util.List;

/**
 * The country codes of the choice screen, grouped under sticky section letters; the code now in
 * use is ticked.
 */
public class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.ViewHolder>
        implements StickyRecyclerHeadersAdapter<CountryCodeAdapter.HeaderViewHolder> {

    private Context mContext;
    private List<CountryCodeMobel> dataList;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * The row of currentCode is the one whose bean carries the current flag.
     */
    public CountryCodeAdapter(Context context, List<CountryCodeMobel> dataList, String currentCode) {
        this.mContext = context;
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.country_code_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CountryCodeMobel item = dataList.get(position);
        // For the code line below, a null code shows as a bare "+", and a code without a leading
        // 00, such as "852", is shown unchanged as "+852".
        holder.tvCountry.setText(item.getCountry());
        // Codes are kept with the international prefix ("0086"); the row shows them as "+86".
        holder.tvCode.setText("+" + (item.getCode() == null ? "" : item.getCode().replaceFirst("^00", "")));
        holder.ivCurrent.setVisibility(item.isCurrentFlag() ? View.VISIBLE : View.GONE);
        // The listener reads position as it was at bind time, so after rows are inserted or
        // removed the adapter must be notified, or clicks report the old index; a listener set
        // later still applies, because it is read on each click.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * The char code of the row's section letter; rows of one letter share a header.
     */
    @Override
    public long getHeaderId(int position) {
        String letters = dataList.get(position).getSortLetters();
        // Null or empty letters give -1; "A" gives 65, so all rows starting with A share header id
        // 65 even if their full strings differ.
        return letters == null || letters.isEmpty() ? -1 : letters.charAt(0);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderViewHolder(LayoutInflater.from(mContext).inflate(R.layout.country_code_header, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int position) {
        // The header text is the whole sortLetters string of the row at position, while its id
        // uses only the first character.
        holder.tvLetter.setText(dataList.get(position).getSortLetters());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCountry;
        TextView tvCode;
        ImageView ivCurrent;

        ViewHolder(View itemView) {
            super(itemView);
            // findViewById gives null for an id missing from country_code_item, which would fail
            // only later in onBindViewHolder.
            tvCountry = itemView.findViewById(R.id.tv_country_code_name);
            tvCode = itemView.findViewById(R.id.tv_country_code_number);
            ivCurrent = itemView.findViewById(R.id.iv_country_code_current);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_country_code_letter);
        }
    }
}
