// Written by hand in the form the Android Gradle plugin generates: DataBindingUtil's mapper of
// layout ids to binding classes. No layout of this app is a data-binding layout (no code uses a
// binding class), so it maps none and DataBindingUtil.inflate returns null for every layout.
package androidx.databinding;

/**
 * Adds nothing to MergedDataBinderMapper, so no layout id resolves to a binding class.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Package-private, so only code in androidx.databinding, such as DataBindingUtil, can create
     * it.
     */
    DataBinderMapperImpl() {
    }
}
