#!/usr/bin/env bash
# Android build steps Maven cannot do by itself. Run by exec-maven-plugin in generate-sources.
# (adapted from ../shared/recipe/build-android.sh)
#  1. unpack every AAR that Maven resolved (lists written by dependency:build-classpath in initialize)
#  2. put each AAR's classes.jar (and libs/*.jar) on the class path:
#       compile/runtime AARs -> target/classes, test-only AARs -> target/test-classes
#  3. aapt (aapt1, Debian) compiles app res + all library res against Debian's framework-res.apk:
#       R.java for the app package and every library package -> target/generated-sources/aapt
#       binary resource APK -> target/android/resources.ap_
#  4. writes com/android/tools/test_config.properties into target/test-classes so Robolectric
#     (binary resources mode) finds the manifest and the resource APK.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?build directory}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "build-android.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "build-android.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

AAR_DIR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/android
mkdir -p "$AAR_DIR" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# build-classpath writes one line, entries separated by ':' (in Maven's resolution order:
# direct dependencies first, so a library comes before the libraries it depends on)
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$TARGET/aar-main.txt")
mapfile -t ALL_AARS < <(read_list "$TARGET/aar-test.txt")

# extract a zip into a directory: unzip if present (fast), else the JDK's jar tool
if command -v unzip >/dev/null; then
  extract() { unzip -q -o "$1" -d "$2"; }
else
  extract() { (cd "$2" && jar xf "$1"); }
fi

# AAR res/ was written for aapt2; make it acceptable to aapt1
patch_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i \
    -e 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' \
    -e 's|<attr format="[^"]*" name="\(android:[^"]*\)"|<attr name="\1"|g' \
    -e 's|<attr name="\(android:[^"]*\)" format="[^"]*"|<attr name="\1"|g' \
    -e 's|<dimen name="\([^"]*\)">\([-0-9.]*%p\{0,1\}\)</dimen>|<item name="\1" type="dimen" format="fraction">\2</item>|g'
  # resources for API > 29 (values-v31 ...) may name framework resources missing from Debian's API-29 framework-res.apk
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  # aapt1 rejects forward references "@id/x" to ids declared later with "@+id/x"
  find "$1" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i -e 's|"@id/|"@+id/|g'
}

unpack() { # $1 = aar file, $2 = class output dir; echoes the unpacked dir
  local aar=$1 classes_out=$2 name dir
  name=$(basename "$aar" .aar)
  dir=$AAR_DIR/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ "${BASH_SOURCE[0]}" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    extract "$aar" "$dir"
    patch_res "$dir/res"
    touch "$dir/.unpacked"
  fi
  # classes go into the output dir on every build (mvn clean removes them)
  for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$j" ] || continue
    extract "$j" "$classes_out"
  done
  rm -rf "$classes_out/META-INF/MANIFEST.MF"
  echo "$dir"
}

declare -A IS_MAIN=()
RES_ARGS=()
PKGS=()
for aar in "${MAIN_AARS[@]}"; do
  IS_MAIN[$aar]=1
  dir=$(unpack "$aar" "$TARGET/classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && PKGS+=("$pkg")
  fi
done
# umeng's classes are Java 7 (version 51) without the stack map frames a JVM verifies them by (Android's tools don't
# need them); as version 50 the JVM verifies them the older way, by type inference
find "$TARGET/classes/com/umeng" -name '*.class' 2>/dev/null | while read -r c; do
  [ "$(od -An -tx1 -j7 -N1 "$c" | tr -d ' ')" = 33 ] && printf '\x32' | dd of="$c" bs=1 seek=7 conv=notrunc 2>/dev/null
done
for aar in "${ALL_AARS[@]}"; do
  [ -n "${IS_MAIN[$aar]:-}" ] && continue
  unpack "$aar" "$TARGET/test-classes" >/dev/null
done

# the app's own R packages beside com.alronix.future (one resource set, the same R in each)
PKGS+=(com.alronix.future.libcommon com.alronix.future.libdata com.zego.chatroom.demo com.tencent.qcloud.uikit com.braletor.minichat)
EXTRA=$(IFS=:; echo "${PKGS[*]:-}")
ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

rm -rf "$GEN"; mkdir -p "$GEN"
# -S order = precedence: app first, then libraries in Maven's order (a library before its dependencies);
# --auto-add-overlay adds resources that only the later -S dirs (overlays) define;
# --extra-packages writes the same R class for every library package (androidx.appcompat.R, ...)
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay
  -M "$MANIFEST"
  -S "$APP_RES" "${RES_ARGS[@]}"
  "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES"
  ${EXTRA:+--extra-packages "$EXTRA"}
  -J "$GEN"
  -F "$OUT/resources.ap_")
if ! "${AAPT_CMD[@]}"; then
  echo "build-android.sh: aapt failed; command was:" >&2
  printf ' %q' "${AAPT_CMD[@]}" >&2; echo >&2
  exit 1
fi

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
EOF
echo "build-android.sh: ${#MAIN_AARS[@]} AARs, $(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only, R for ${#PKGS[@]} library packages"
