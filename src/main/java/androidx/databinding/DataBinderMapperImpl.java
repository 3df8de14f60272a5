package androidx.databinding;

/**
 * The mapper DataBindingUtil creates: the app's own mapper, which brings in the mapper of the
 * data binding adapters library.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new mtp.media.karaoke.DataBinderMapperImpl());
  }
}
