/*
 * A MediaFolder carrying an extra detail string, which toString shows in brackets after the name.
 */
package solvato;

public final class NamedDetailItem extends MediaFolder
{
  private String detail = "";

  public NamedDetailItem() {
  }

  public NamedDetailItem(String name, String detail) {
    super(name);
    this.detail = detail;
  }

  public final String getDetail() {
    return this.detail;
  }

  @Override
  public final boolean equals(Object other) {
    // Only names are compared, so any MediaFolder with the same name is equal whatever its detail.
    if ((other instanceof MediaFolder)) {
      return ((MediaFolder)other).getName().equals(getName());
    }
    return false;
  }

  @Override
  public final String toString() {
    // Example: name Rock with detail 90s prints Rock(90s), the default empty detail prints Rock(),
    // and a null detail prints Rock(null).
    return this.detail != null ? getName() + "(" + this.detail + ")" : new StringBuilder().append(getName()).append("(null)").toString();
  }
}
