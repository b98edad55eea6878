#!/bin/bash
# Compile the app's resources and every AAR's with Debian's aapt; generate R.java for the app and every AAR package
# that has an R.txt; write Robolectric's test_config.properties.  Usage: aapt.sh <target-dir> <dir of unpacked AARs> <project root>
set -euo pipefail
T=$(realpath "$1"); A=$(realpath "$2"); B=$(realpath "$3")
R=$T/generated-sources/r; rm -rf "$R"; mkdir -p "$R"
S=(-S "$B/src/main/res"); P=()
for d in "$A"/*/; do
  [ "$(basename "$d")" = files ] && continue
  if [ -d "$d/res" ]; then   # AAR res is written for aapt2: rewrite what Debian's aapt (v1) can't read
    fx=$T/res-fixed/$(basename "$d"); rm -rf "$fx"; mkdir -p "$fx"; cp -r "$d/res/." "$fx/"
    find "$fx" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g'
    # android:lStar (API 31) is unknown to the API-29 framework-res.apk: drop it, alias its R field below
    find "$fx" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E '/<attr name="android:lStar"\s*\/>/d'
    S+=(-S "$fx")
  fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && P+=("$pkg")
  fi
done
# Robolectric's manifest (linked into resources.ap_, which only the host reads) is the app's plus ComponentActivity,
# which Compose's test rule starts (ui-test-manifest's part).
M=$T/test-manifest/AndroidManifest.xml; mkdir -p "$(dirname "$M")"
sed 's#</application>#  <activity android:name="androidx.activity.ComponentActivity" android:exported="true"/>\n  </application>#' "$B/src/main/AndroidManifest.xml" > "$M"
EXTRA=$(printf '%s\n' "${P[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$M" "${S[@]}" \
  -I "${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}" \
  -J "$R" -F "$T/resources.ap_" --extra-packages "$EXTRA"
# alias ColorStateListItem_android_lStar to ColorStateListItem_lStar in every generated R.java
find "$R" -name R.java -print0 | xargs -0 sed -i -E 's#^(\s*public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)#\1 public static final int ColorStateListItem_android_lStar = \3;#'
C=$T/test-classes/com/android/tools; mkdir -p "$C"
cat > "$C/test_config.properties" <<EOP
android_merged_manifest=$M
android_resource_apk=$T/resources.ap_
android_custom_package=com.weldavo.pinto_smalto
EOP
echo "aapt: $(echo "$EXTRA" | tr : '\n' | wc -l) extra packages, $(find "$R" -name R.java | wc -l) R.java files"
