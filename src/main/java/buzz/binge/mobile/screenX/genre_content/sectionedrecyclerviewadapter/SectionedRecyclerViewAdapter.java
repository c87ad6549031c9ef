/*
 * Maps a flat list position to a section and an offset by walking the sections in order and
 * summing each getSectionItemsTotal. Both getItemViewType and onBindViewHolder do this walk, so
 * their cost grows with the number of sections. onCreateViewHolder decodes the section back from
 * the view type and lets that section make the holder; the adapter keeps no per-row state.
 * addSection and removeAllSections call no notify method, so the caller must tell RecyclerView
 * that the data changed.
 */
package buzz.binge.mobile.screenX.genre_content.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter made of Sections laid one after another. A row's view type is
 * sectionIndex * VIEW_TYPE_QTY + VIEW_TYPE_HEADER or VIEW_TYPE_ITEM, so each section inflates its
 * own layouts.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 0;
    /**
     * Within each block of three types per section only 0 and 2 are produced; for example, section
     * 2's item rows get 2 * 3 + 2 = 8.
     */
    public static final int VIEW_TYPE_ITEM = 2;
    private static final int VIEW_TYPE_QTY = 3;

    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    /**
     * VIEW_TYPE_HEADER (0) for a section header, VIEW_TYPE_ITEM for an item row.
     */
    public int getSectionItemViewType(int position) {
        // For example, 8 % 3 = 2 gives VIEW_TYPE_ITEM for an item row of section 2.
        return getItemViewType(position) % VIEW_TYPE_QTY;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            int total = section.getSectionItemsTotal();
            // Example: with a headed section of total 3 followed by one of total 4, position 5
            // fails 5 < 3, start becomes 3, then 5 < 7 holds and 5 is not start, so the type is 1
            // * 3 + 2 = 5.
            if (position < start + total) {
                int type = (section.hasHeader() && position == start) ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM;
                return i * VIEW_TYPE_QTY + type;
            }
            start += total;
        }
        // Reached only for a position at or past getItemCount.
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Integer division recovers the section index; for example, 5 / 3 = 1.
        Section section = sections.get(viewType / VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            // Header types are produced only for sections where hasHeader is true, so the header
            // id is non-null here when it is unboxed.
            View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
            return section.getHeaderViewHolder(view);
        }
        View view = inflater.inflate(section.getItemResourceId(), parent, false);
        return section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int start = 0;
        for (Section section : sections) {
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                int offset = position - start;
                if (section.hasHeader()) {
                    if (offset == 0) {
                        section.onBindHeaderViewHolder(holder);
                        return;
                    }
                    // The decrement makes item offsets start at 0 after the header; in a headed
                    // section, offset 3 becomes item 2.
                    offset--;
                }
                section.onBindItemViewHolder(holder, offset);
                return;
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
