/*
 * Builds the immutable pair of layout ids that a Section reads in its constructor. Callers chain
 * builder(), itemResourceId(...) and optionally headerResourceId(...), then call build(). The
 * values are copied into final fields, so later builder calls do not change an instance that has
 * already been built.
 */
package buzz.binge.mobile.screenX.genre_content.sectionedrecyclerviewadapter;

import androidx.annotation.LayoutRes;

/**
 * Layout resources of one Section. The header resource is optional; a section built without it
 * has no header row.
 */
public final class SectionParameters {
    public final int itemResourceId;
    public final Integer headerResourceId;

    private SectionParameters(Builder builder) {
        this.itemResourceId = builder.itemResourceId;
        this.headerResourceId = builder.headerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int itemResourceId;
        /**
         * Stays null unless headerResourceId is called; Section.hasHeader tests exactly this null.
         */
        private Integer headerResourceId;

        private Builder() {
        }

        public Builder itemResourceId(@LayoutRes int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(@LayoutRes int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
