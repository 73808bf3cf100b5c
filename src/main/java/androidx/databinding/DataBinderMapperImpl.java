/*
 * Constructing this mapper registers one delegate with MergedDataBinderMapper, and every binding
 * lookup then goes through that delegate.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: it joins the app's own mapper, which adds the
 * library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.tellador.customer.DataBinderMapperImpl());
  }
}
